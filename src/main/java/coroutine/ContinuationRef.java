/*
 * Marker interface with no methods, used as the type of a continuation reference.
 */
package coroutine;

public interface ContinuationRef {
}
