// Stand-in for material's CarouselLayoutManager (not served here): lays out its list.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager {
    public final RecyclerView list;

    /**
     * The library's class has no constructor taking a list and extends RecyclerView.LayoutManager.
     */
    public CarouselLayoutManager(RecyclerView list) {
        this.list = list;
    }

    /** Lays the carousel out again. */
    public void oOo0oO0o0oOo0o0O() {
        list.requestLayout();
    }
}
