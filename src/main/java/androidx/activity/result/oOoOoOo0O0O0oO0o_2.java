/*
 * Concatenates a prefix and a value's text; a null value appends the text null.
 */
package androidx.activity.result;

public final class oOoOoOo0O0O0oO0o_2 {
    // prefix followed by the value's text
    public static String oOoOo0O0Oo0O0o0o(Object value, String prefix) {
        return prefix + value;
    }
}
