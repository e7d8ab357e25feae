package core;

/** Told of a selection. */
public interface SelectionCallback {
}
