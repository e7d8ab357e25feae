/*
 * Track with a selection flag, false by default, reported by isSelected.
 */
package com.fongmi.android.tv.bean;

public class Track {
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }
}
