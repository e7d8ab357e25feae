/*
 * Tracks the selected row index of a list dialog, zero until set.
 */
package com.fongmi.android.tv.ui.adapter;

/** A list dialog's adapter: the selected position. */
public class ChoiceAdapter {
    public int selectedPosition;
}
