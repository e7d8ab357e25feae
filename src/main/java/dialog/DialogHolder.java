/*
 * Four mutable public fields; PlayerTask reads owner, casting it to player.HandlerWrapper.
 */
package dialog;

/** Holds a dialog's binding, position, owner and a value. */
public class DialogHolder {
    public Object binding;
    public int position;
    public Object owner;
    public Object value;
}
