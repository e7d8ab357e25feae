/*
 * Creates its own CustomRecyclerView from the context as the list; the view is not attached
 * anywhere.
 */
package databinding;

import android.content.Context;

import com.fongmi.android.tv.ui.custom.CustomRecyclerView;

/** A list layout. */
public class ListBinding {
    public final CustomRecyclerView recycler;

    public ListBinding(Context context) {
        recycler = new CustomRecyclerView(context);
    }
}
