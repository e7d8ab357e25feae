/*
 * Names each thread from the shared Threads counter.
 */
package util;

import android.os.Handler;
import android.os.HandlerThread;

/** A started HandlerThread and a handler on its looper. */
public class HandlerWrapper {
    public final HandlerThread handlerThread;
    public final Handler handler;

    public HandlerWrapper() {
        handlerThread = new HandlerThread("queue-" + Threads.threadId++);
        // The thread must start first, because getLooper returns null for a thread that is not
        // alive.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }
}
