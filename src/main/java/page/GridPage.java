/*
 * Wraps the given VerticalGridView in a new GridPageBinding, created once in the constructor.
 */
package page;

import androidx.leanback.widget.VerticalGridView;

import databinding.GridPageBinding;

public class GridPage {
    public final GridPageBinding binding;

    public GridPage(VerticalGridView grid) {
        binding = new GridPageBinding(grid);
    }
}
