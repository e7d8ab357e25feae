/*
 * Toggles dark status-bar icons; the mask names only the light-status flag, so passing 0 clears
 * just that flag. Window.getInsetsController needs API 30 or later.
 */
package compat;

import android.view.Window;
import android.view.WindowInsetsController;

public class StatusBarCompat {
    public static void setLightStatusBar(Window window, boolean isLight) {
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        window.getInsetsController().setSystemBarsAppearance(isLight ? light : 0, light);
    }
}
