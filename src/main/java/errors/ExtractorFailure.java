/*
 * A checked exception with message-only and message-plus-cause constructors; ParseFailedException
 * extends it.
 */
package errors;

public class ExtractorFailure extends Exception {
    public ExtractorFailure(String message) {
        super(message);
    }

    public ExtractorFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
