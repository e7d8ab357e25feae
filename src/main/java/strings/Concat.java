/*
 * String joining helpers; builder returns a StringBuilder that is still open, so builder(5, "a",
 * "b") holds a5b and can be appended to.
 */
package strings;

public final class Concat {
    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder builder(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String withInt(int value, String prefix) {
        return prefix + value;
    }
}
