/*
 * The factory returns Object, so callers tell a failure from a value with an instanceof check on
 * Failures.
 */
package errors;

// A failed result holding its throwable.
public final class Failures {
    public final Throwable exception;

    private Failures(Throwable exception) {
        this.exception = exception;
    }

    public static Object createFailure(Throwable exception) {
        return new Failures(exception);
    }
}
