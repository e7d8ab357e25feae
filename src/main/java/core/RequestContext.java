package core;

/** A request, seen at its most general. */
public class RequestContext {
}
