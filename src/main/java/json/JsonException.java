/*
 * The checked exception JsonPath.compile throws, with the org.json failure as its cause.
 */
package json;

public class JsonException extends Exception {
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
