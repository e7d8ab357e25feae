/*
 * Reads a view's elevation straight from View.getElevation.
 */
package viewcompat;

import android.view.View;

public final class ViewTranslations {
    public static float getElevation(View view) {
        return view.getElevation();
    }
}
