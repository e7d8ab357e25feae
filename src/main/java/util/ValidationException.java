/*
 * An unchecked exception that carries only a message.
 */
package util;

public class ValidationException extends RuntimeException {
    public ValidationException(String message) {
        super(message);
    }
}
