/*
 * Keeps one row's View in an immutable public field.
 */
package recycler;

import android.view.View;

/** Holds one row's view. */
public class ItemHolder {
    public final View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
