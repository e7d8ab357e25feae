/*
 * Rebuilds a throwable with a new message while keeping its class and stack trace.
 */
package errors;

public class ErrorUtils {
    // A throwable of the same class carrying the message and the original's stack trace; one
    // that has no (String) constructor is wrapped in a RuntimeException instead.
    public static Throwable withMessage(Throwable throwable, String message) {
        try {
            // getConstructor finds only public constructors; a missing one, an abstract class or a
            // constructor that throws all land in the catch. The copy has no cause set, so an
            // IllegalStateException becomes a new IllegalStateException(message) without the
            // original's cause.
            Throwable copy = throwable.getClass().getConstructor(String.class).newInstance(message);
            copy.setStackTrace(throwable.getStackTrace());
            return copy;
        } catch (ReflectiveOperationException e) {
            return new RuntimeException(message, throwable);
        }
    }
}
