/*
 * Holds a context and a DialogHolder, both fixed at construction, for attaching a new audio
 * session to a player.
 */
package component;

import android.content.Context;

import dialog.DialogHolder;

/** Gives a player a new audio session; the holder's owner is the player's handler. */
public class AudioBinder {
    public final Context context;
    public final DialogHolder holder;

    public AudioBinder(Context context, DialogHolder holder) {
        this.context = context;
        this.holder = holder;
    }
}
