/*
 * Compat helpers: take the first locale of a list, and parse HTML with the legacy mode flag on API
 * 24 and up or the one-argument form below that.
 */
package com.tencent.smtt.sdk;

import android.os.Build;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

public final class oOo0oOo0Oo0oO0Oo_2 {
    public static Locale OoOoOo0O0Oo0o0oO(LocaleList locales) {
        return locales.get(0);
    }

    public static Spanned oOo0oO0o0O0O0Oo0(String text) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(text);
    }
}
