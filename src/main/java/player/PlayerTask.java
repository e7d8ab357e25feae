/*
 * A Runnable carrying a DialogHolder, a boxed value and a kind, which run checks before it acts.
 */
package player;

import dialog.DialogHolder;

/** Kind 0 gives the player of the holder's handler the audio session id. */
public class PlayerTask implements Runnable {
    public final DialogHolder holder;
    public final Integer value;
    public final int kind;

    public PlayerTask(DialogHolder holder, Integer value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // holder.owner must be a player.HandlerWrapper or the cast throws ClassCastException, and
        // a null value throws when it is unboxed into the int field.
        if (kind == 0) ((HandlerWrapper) holder.owner).player.audioSessionId = value;
    }
}
