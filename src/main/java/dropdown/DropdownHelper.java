/*
 * Pairs an AutoCompleteTextView with its IconHelper and forwards popup visibility to the icon's
 * activated state.
 */
package dropdown;

import android.widget.AutoCompleteTextView;

/** A dropdown field: its popup state drives its end icon. */
public class DropdownHelper {
    public final AutoCompleteTextView textView;
    public final IconHelper icon;
    public boolean popupShown;

    public DropdownHelper(AutoCompleteTextView textView, IconHelper icon) {
        this.textView = textView;
        this.icon = icon;
    }

    /**
     * Changes only the icon; popupShown is not written here.
     */
    public void setPopupState(boolean showing) {
        icon.setExpanded(showing);
    }
}
