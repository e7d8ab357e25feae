/*
 * Holds the TaskQueue that ListenerHolder reaches through it.
 */
package queue;

public class QueueOwner {
    public final TaskQueue taskQueue;

    public QueueOwner(TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }
}
