/*
 * Holds one mutable ItemMessage reference.
 */
package message;

import callback.ItemMessage;

public class MessageHolder {
    public ItemMessage itemMessage;
}
