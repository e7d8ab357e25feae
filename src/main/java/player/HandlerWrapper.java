/*
 * Pairs an Android Handler with a PlayerEngine; post hands a Runnable to the handler's looper and
 * returns handler.post's result, which is false when that looper is quitting.
 */
package player;

import android.os.Handler;

import playback.PlayerEngine;

/** A player's handler. */
public class HandlerWrapper {
    public final Handler handler;
    public final PlayerEngine player;

    public HandlerWrapper(Handler handler, PlayerEngine player) {
        this.handler = handler;
        this.player = player;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
