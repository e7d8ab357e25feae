/*
 * Reads and writes settings through App.instance's default SharedPreferences, fetching the store
 * on each call, and measures disk usage recursively. Getters return the given default when the key
 * is absent.
 */
package com.bumptech.glide;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fongmi.android.tv.App;

import java.io.File;

// The app's settings store: the default SharedPreferences of App.instance.
public class oOoO0o0oOo0oO0Oo {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance);
    }

    public static int oOoO0Oo0OoOoOoOo(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static boolean oOoOoO0Oo0oO0o0O(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static float OoOo0OoO0OoO0oO0(String key, float defaultValue) {
        return prefs().getFloat(key, defaultValue);
    }

    public static void oOoO0oO0oO0O0o0o(boolean value, String key) {
        // apply updates the in-memory store at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    // Size in bytes of a file, or of a folder and everything under it.
    public static long OoOoOo0o0OoO0oOo(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, so this is the leaf case; an empty folder gives
        // an empty array and adds 0.
        if (children == null) return file.length();
        long size = 0;
        // Each child recurses, so a folder with files of 10 and 20 bytes totals 30.
        for (File child : children) size += OoOoOo0o0OoO0oOo(child);
        return size;
    }
}
