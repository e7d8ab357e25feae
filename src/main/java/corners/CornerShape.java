/*
 * intercept wraps a continuation in a new ContinuationWrapper, which forwards every resume to it
 * unchanged.
 */
package corners;

import async.Resumable;

import continuation.ContinuationWrapper;

// Base of the corner shapes; also intercepts a created continuation.
public class CornerShape {
    public static ContinuationWrapper intercept(Resumable continuation) {
        return new ContinuationWrapper(continuation);
    }
}
