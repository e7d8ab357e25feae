/*
 * Argument check that formats its message only on failure.
 */
package com.bumptech.glide;

public final class oOoOoOo0oOo0o0oO_2 {
    // Argument check: fails with the template filled with the value when ok is false.
    public static void oOoO0OoO0oOo0oOo(long value, String template, boolean ok) {
        if (!ok) {
            // Example: value 5 with template "bad %d" and ok false throws with message "bad 5".
            throw new IllegalArgumentException(String.format(template, value));
        }
    }
}
