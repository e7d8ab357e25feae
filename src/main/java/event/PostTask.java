/*
 * When run, calls the MessageTask and overwrites the queue's result field, so after a run result
 * holds the task's what value as an Integer. It runs on the queue's thread only when it is posted
 * through TaskQueue.post.
 */
package event;

import listener.MessageTask;
import queue.TaskQueue;

/** Runs the message task on the queue's thread and keeps its result in the queue. */
public class PostTask implements Runnable {
    public final TaskQueue queue;
    public final MessageTask task;
    public final int type;

    public PostTask(TaskQueue queue, MessageTask task, int type) {
        this.queue = queue;
        this.task = task;
        this.type = type;
    }

    @Override
    public void run() {
        queue.result = task.call();
    }
}
