package util;

import android.os.Handler;
import android.os.HandlerThread;

/** A started HandlerThread and a handler on its looper. */
public class HandlerWrapper {
    public final HandlerThread threadId;
    public final Handler handler;

    public HandlerWrapper() {
        threadId = new HandlerThread("queue-" + Threads.threadId++);
        threadId.start();
        handler = new Handler(threadId.getLooper());
    }
}
