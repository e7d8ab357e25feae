/*
 * Main-thread hand-off of text to the cache screen: run writes the text into its size view when
 * kind is 2 and does nothing for any other kind. It touches a view, so it is posted to the main
 * thread, not run on a worker.
 */
package core;

import com.fongmi.android.tv.ui.activity.CacheActivity;

/** Hands a text to a screen on the main thread; kind 2 shows it in the cache screen. */
public class CoreTask implements Runnable {
    public final CacheActivity activity;
    public final String text;
    public final int kind;

    public CoreTask(CacheActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) activity.size.setText(text);
    }
}
