/*
 * Wraps either a WindowInsetsController or a Window and carries out each bar request through
 * whichever one it holds. The final controller decides the path: when it is null, every call sets
 * the decor view's system UI flags.
 */
package systembars;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import insets.InsetsHelper;

// Hides the status and navigation bars: through the WindowInsetsController from API 30, through
// the decor view's system UI flags before.
public class BarsController {
    public Window window;
    public final WindowInsetsController controller;
    public final InsetsHelper insetsHelper;

    public BarsController(WindowInsetsController controller, InsetsHelper insetsHelper) {
        this.controller = controller;
        this.insetsHelper = insetsHelper;
    }

    public BarsController(Window window, InsetsHelper insetsHelper) {
        // The cast selects the controller constructor, because a bare null would match both
        // constructors.
        this((WindowInsetsController) null, insetsHelper);
        // Only this constructor sets window, and addFlags depends on it.
        this.window = window;
    }

    public void hideSystemBars() {
        if (controller != null) {
            controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
        } else {
            addFlags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    // The bars show transiently on a swipe.
    public void applySystemBarsBehavior() {
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            addFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void addFlags(int flags) {
        View decor = window.getDecorView();
        // The flags are ORed onto the current visibility, so flags set earlier, for example by the
        // other method, stay set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }
}
