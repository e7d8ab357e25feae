/*
 * Holds a view and an int types value, both fixed at construction.
 */
package insets;

import android.view.View;

public class InsetsHelper {
    public final View view;
    public final int types;

    public InsetsHelper(View view, int types) {
        this.view = view;
        this.types = types;
    }
}
