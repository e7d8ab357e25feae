/*
 * RecyclerView that remembers a current row index and reaches rows by position through its layout
 * manager. Both methods need a layout manager set; the lookup gives null for a row that is not
 * laid out.
 */
package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemHolder;

public class CustomRecyclerView extends RecyclerView {
    public int position;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the row at position the current one and focuses it when it is laid out. */
    public void moveTo(int position) {
        this.position = position;
        // For an off-screen row only the index changes, so position can name a row with no view.
        View row = getLayoutManager().oOoOoO0oOo0oO0O0(position);
        if (row != null) row.requestFocus();
    }

    public ItemHolder findViewHolder(int position, boolean checkNewPosition) {
        View row = getLayoutManager().oOoOoO0oOo0oO0O0(position);
        // Each call wraps the row in a new ItemHolder.
        return row == null ? null : new ItemHolder(row);
    }
}
