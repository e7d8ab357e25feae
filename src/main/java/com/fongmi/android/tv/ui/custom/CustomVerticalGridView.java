/*
 * Leanback vertical grid with a move-to-position helper that sets the grid's selection, then
 * focuses the row's view if the layout manager has it laid out.
 */
package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

public class CustomVerticalGridView extends VerticalGridView {
    public CustomVerticalGridView(Context context) {
        this(context, null);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Selects the row at position and focuses it when it is laid out. */
    public void moveToPosition(int position) {
        setSelectedPosition(position);
        View row = getLayoutManager().oOoOoO0oOo0oO0O0(position);
        // Off-screen rows get the selection here but no focus.
        if (row != null) row.requestFocus();
    }
}
