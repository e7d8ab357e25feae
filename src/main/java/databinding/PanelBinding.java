/*
 * Creates a CustomRecyclerView for the panel's list but exposes it as a plain RecyclerView, so
 * callers need a cast to use CustomRecyclerView methods.
 */
package databinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.ui.custom.CustomRecyclerView;

/** A panel layout with its list. */
public class PanelBinding {
    public final RecyclerView list;

    public PanelBinding(Context context) {
        list = new CustomRecyclerView(context);
    }
}
