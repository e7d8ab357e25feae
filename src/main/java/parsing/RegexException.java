/*
 * A checked exception carrying only a message.
 */
package parsing;

public class RegexException extends Exception {
    public RegexException(String message) {
        super(message);
    }
}
