/*
 * Holds the leanback grid of a grid page, given at construction.
 */
package databinding;

import androidx.leanback.widget.VerticalGridView;

/** A grid page's layout: its grid. */
public class GridPageBinding {
    public final VerticalGridView grid;

    public GridPageBinding(VerticalGridView grid) {
        this.grid = grid;
    }
}
