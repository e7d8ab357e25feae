/*
 * Wraps a page's or panel's content RecyclerView, fixed at construction.
 */
package databinding;

import androidx.recyclerview.widget.RecyclerView;

/** A page or panel layout with its content list. */
public class ContentBinding {
    public final RecyclerView content;

    public ContentBinding(RecyclerView content) {
        this.content = content;
    }
}
