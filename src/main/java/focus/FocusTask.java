/*
 * A Runnable that, when run, asks the panel's content layout manager for the view at a position
 * and moves focus to it.
 */
package focus;

import android.view.View;

import controls.EpisodePanel;

/** Kind 6 focuses the episode grid's child at the position, when it is laid out. */
public class FocusTask implements Runnable {
    public final EpisodePanel panel;
    public final int position;
    public final int kind;

    public FocusTask(EpisodePanel panel, int position, int kind) {
        this.panel = panel;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind returns with no effect.
        if (kind != 6) return;
        // A null result from oOoOoO0oOo0oO0O0 is skipped, so a position with no view gives no
        // focus change and no exception.
        View child = panel.binding.content.getLayoutManager().oOoOoO0oOo0oO0O0(position);
        if (child != null) child.requestFocus();
    }
}
