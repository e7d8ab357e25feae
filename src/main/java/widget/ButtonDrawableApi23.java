/*
 * Calls CompoundButton.getButtonDrawable, which the platform provides only from API 23.
 */
package widget;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public final class ButtonDrawableApi23 {
    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
