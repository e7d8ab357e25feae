/*
 * A checked exception with message-only and message-plus-cause constructors.
 */
package parsing;

public class ValueException extends Exception {
    public ValueException(String message) {
        super(message);
    }

    public ValueException(String message, Throwable cause) {
        super(message, cause);
    }
}
