/*
 * Adds nothing to BarsController; because it is built from a Window, it always works through the
 * decor view flags.
 */
package systembars;

import android.view.Window;

import insets.InsetsHelper;

public class BarsControllerApi23 extends BarsController {
    public BarsControllerApi23(Window window, InsetsHelper insetsHelper) {
        super(window, insetsHelper);
    }
}
