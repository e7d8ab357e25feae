/*
 * One link in a chain: TaskHolder to ListenerHolder to QueueOwner to TaskQueue.
 */
package holder;

import listener.ListenerHolder;

public class TaskHolder {
    public final ListenerHolder listener;

    public TaskHolder(ListenerHolder listener) {
        this.listener = listener;
    }
}
