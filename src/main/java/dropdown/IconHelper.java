/*
 * Wraps one view and maps expanded to View.setActivated, which state-list drawables can use to
 * switch the icon's look.
 */
package dropdown;

import android.view.View;

/** A dropdown's end icon, activated while the dropdown is expanded. */
public class IconHelper {
    public final View icon;

    public IconHelper(View icon) {
        this.icon = icon;
    }

    public void setExpanded(boolean expanded) {
        icon.setActivated(expanded);
    }
}
