/*
 * Process-wide singleton that posts events to EventBus's default instance, so subscribers
 * registered there receive whatever send is given.
 */
package bus;

import org.greenrobot.eventbus.EventBus;

/** The app's message bus, on the default event bus. */
public final class MessageBus {
    private static final MessageBus INSTANCE = new MessageBus();

    public static MessageBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        EventBus.getDefault().post(event);
    }
}
