// Stand-in for androidx's RecyclerView (not served here): a plain vertical list whose children are its rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout with a fixed manager; the library's is a ViewGroup whose layout manager
 * starts as null.
 */
public class RecyclerView extends LinearLayout {
    private final LayoutManager layoutManager = new LayoutManager();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public class LayoutManager {
        /** The laid-out row at that position, or null. */
        public View oOoOoO0oOo0oO0O0(int position) {
            return position >= 0 && position < getChildCount() ? getChildAt(position) : null;
        }
    }
}
