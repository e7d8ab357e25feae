/*
 * checkNotNull returns its value as an Object or throws with the message; checkState throws a bare
 * IllegalStateException when given false.
 */
package util;

public final class Checks {
    public static Object checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static void checkState(boolean state) {
        if (!state) throw new IllegalStateException();
    }
}
