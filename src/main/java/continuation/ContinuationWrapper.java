/*
 * Forwards each resumeWith call unchanged to the wrapped continuation, adding no behavior of its
 * own.
 */
package continuation;

import async.Resumable;

public class ContinuationWrapper implements Resumable {
    public final Resumable delegate;

    public ContinuationWrapper(Resumable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
