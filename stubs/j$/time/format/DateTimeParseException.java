// Stands in for the desugar runtime's j$.time.format.DateTimeParseException.
package j$.time.format;

/**
 * Extends RuntimeException directly; the desugar runtime's class extends DateTimeException.
 */
public class DateTimeParseException extends RuntimeException {
    public DateTimeParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
