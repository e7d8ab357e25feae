/*
 * Lazily caches the interceptor's wrapping of this continuation, so the interceptor runs once per
 * instance.
 */
package continuation;

import coroutine.ContinuationRef;

import java.util.function.UnaryOperator;

// A continuation that an interceptor (if any) wraps once, on first request.
public class InterceptableContinuation implements ContinuationRef {
    private final UnaryOperator<ContinuationRef> interceptor;
    private ContinuationRef intercepted;

    public InterceptableContinuation(UnaryOperator<ContinuationRef> interceptor) {
        this.interceptor = interceptor;
    }

    public ContinuationRef intercepted() {
        // A null result from the interceptor is not cached, so the next call applies it again.
        if (intercepted == null && interceptor != null) {
            intercepted = interceptor.apply(this);
        }
        // Null when no interceptor was given.
        return intercepted;
    }
}
