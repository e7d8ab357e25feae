/*
 * Returns the cache directory of the application held in App.instance.
 */
package com.bumptech.glide;

import com.fongmi.android.tv.App;

import java.io.File;

public class oOoOoOo0O0O0oO0o_2 {
    // The app's cache folder.
    public static File oOoOoOo0oOo0o0oO() {
        return App.instance.getCacheDir();
    }
}
