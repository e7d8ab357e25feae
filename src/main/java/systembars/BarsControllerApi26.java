/*
 * Adds nothing to BarsController; because it is built from a Window, it always works through the
 * decor view flags.
 */
package systembars;

import android.view.Window;

import insets.InsetsHelper;

public class BarsControllerApi26 extends BarsController {
    public BarsControllerApi26(Window window, InsetsHelper insetsHelper) {
        super(window, insetsHelper);
    }
}
