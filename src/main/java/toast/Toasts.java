/*
 * Posts short toasts through App; showResource looks up the string on the calling thread before it
 * posts.
 */
package toast;

import android.widget.Toast;

import com.fongmi.android.tv.App;

/** Short toasts, shown on the main thread. */
public final class Toasts {
    public static void showText(String text) {
        App.post(() -> Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show());
    }

    public static void showResource(int resId) {
        showText(App.instance.getString(resId));
    }
}
