/*
 * A CompletableFuture with public lock, done and pending fields; complete and fail both set done
 * and then settle the future.
 */
package future;

import java.util.concurrent.CompletableFuture;

/** A future that settles once its pending arrivals have all come. */
public class CountdownFuture extends CompletableFuture<Void> {
    public final Object lock = new Object();
    public boolean done;
    public long pending;

    public CountdownFuture(long pending) {
        this.pending = pending;
    }

    public void complete() {
        done = true;
        // Calls the inherited complete(Void); once settled, a later complete or fail keeps the
        // first outcome, though done is set again.
        complete(null);
    }

    public void fail(Throwable t) {
        done = true;
        completeExceptionally(t);
    }
}
