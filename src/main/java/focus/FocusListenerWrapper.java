/*
 * Holds one AudioManager.OnAudioFocusChangeListener in an immutable public field; nothing here
 * calls it.
 */
package focus;

import android.media.AudioManager;

public class FocusListenerWrapper {
    public final AudioManager.OnAudioFocusChangeListener listener;

    public FocusListenerWrapper(AudioManager.OnAudioFocusChangeListener listener) {
        this.listener = listener;
    }
}
