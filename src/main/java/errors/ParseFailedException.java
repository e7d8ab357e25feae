/*
 * The ExtractorFailure that JsonParsing and ParseUtils throw when text or a URL cannot be parsed.
 */
package errors;

public class ParseFailedException extends ExtractorFailure {
    public ParseFailedException(String message) {
        super(message);
    }

    public ParseFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
