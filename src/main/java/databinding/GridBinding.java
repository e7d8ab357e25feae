/*
 * Builds a new CustomRecyclerView from the given context as its grid; nothing is inflated.
 */
package databinding;

import android.content.Context;

import com.fongmi.android.tv.ui.custom.CustomRecyclerView;

/** A grid layout. */
public class GridBinding {
    public final CustomRecyclerView recycler;

    public GridBinding(Context context) {
        recycler = new CustomRecyclerView(context);
    }
}
