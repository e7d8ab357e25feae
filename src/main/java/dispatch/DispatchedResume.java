/*
 * Passes a result straight to the continuation's resumeWith, with no scheduling step or
 * cancellation check.
 */
package dispatch;

import continuation.ContinuationWrapper;

public final class DispatchedResume {
    // Resumes on the calling thread.
    public static void resumeCancellable(Object result, ContinuationWrapper continuation) {
        continuation.resumeWith(result);
    }
}
