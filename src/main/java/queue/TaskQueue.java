/*
 * Both methods go through the util.HandlerWrapper's handler: post queues a Runnable and remove
 * drops queued messages by what. PostTask writes result when it runs.
 */
package queue;

import util.HandlerWrapper;

/** Posts tasks to its own thread; count counts the posted tasks, result keeps the last result. */
public class TaskQueue {
    public final HandlerWrapper handlerWrapper;
    public int count;
    /**
     * Each PostTask run overwrites it, so it holds only the most recent result.
     */
    public Object result;

    public TaskQueue(HandlerWrapper handlerWrapper) {
        this.handlerWrapper = handlerWrapper;
    }

    public void post(Runnable task) {
        handlerWrapper.handler.post(task);
    }

    /** Removes the queued messages of that kind. */
    public void remove(int what) {
        handlerWrapper.handler.removeMessages(what);
    }
}
