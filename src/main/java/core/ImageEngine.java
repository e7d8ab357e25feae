/*
 * Holds a context and an integer count, both fixed at construction.
 */
package core;

import android.content.Context;

public class ImageEngine {
    public final Context context;
    public final int count;

    public ImageEngine(Context context, int count) {
        this.context = context;
        this.count = count;
    }
}
