// Stand-in for material's TextInputLayout (not served here): a layout around its inner view.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final View oOoO0OoO0oOo0oOo;

    /**
     * Adds only a bare frame; the library's also builds hint and error views.
     */
    public TextInputLayout(Context context) {
        super(context);
        oOoO0OoO0oOo0oOo = new FrameLayout(context);
        addView(oOoO0OoO0oOo0oOo);
    }
}
