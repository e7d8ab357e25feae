/*
 * Pairs a row type with the holder that renders it; readers cast target according to type.
 */
package callback;

/** A message row: type 3 rows hold a PercentBinding, other rows an OoOo0oOoO0Oo0Oo0_2. */
public class ItemMessage {
    public final int type;
    public final Object target;

    public ItemMessage(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
