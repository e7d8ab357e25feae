/*
 * Holds the QueueOwner through which a TaskQueue is reached.
 */
package listener;

import queue.QueueOwner;

public class ListenerHolder {
    public final QueueOwner owner;

    public ListenerHolder(QueueOwner owner) {
        this.owner = owner;
    }
}
