/*
 * An immutable event: a tag string, an int type and two int arguments, all fixed at construction.
 */
package event;

/** A player event for the player with that tag. */
public class PlayerEvent {
    public final String tag;
    public final int type;
    public final int arg1;
    public final int arg2;

    public PlayerEvent(String tag, int type, int arg1, int arg2) {
        this.tag = tag;
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
