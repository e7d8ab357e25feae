/*
 * Danmaku entry with a selection flag, false by default, reported by isSelected.
 */
package com.fongmi.android.tv.bean;

public class Danmaku {
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }
}
