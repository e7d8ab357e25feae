// Stand-in for material's SideSheetBehavior (not served here): settles its sheet view into a state.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public static final int STATE_HIDDEN = 5;
    public WeakReference<View> oOoOo0O0Oo0O0o0o;
    public int state = STATE_HIDDEN;

    /**
     * Takes the sheet view here; the library's behavior gets its view on layout instead.
     */
    public SideSheetBehavior(View sheet) {
        oOoOo0O0Oo0O0o0o = new WeakReference<>(sheet);
    }

    /** Moves the sheet in (any shown state) or out by its width (hidden) and keeps the state. */
    public void oOoOoOoOoO0oOo0o(View view, int state, boolean animate) {
        view.setTranslationX(state == STATE_HIDDEN ? view.getWidth() : 0);
        this.state = state;
    }
}
