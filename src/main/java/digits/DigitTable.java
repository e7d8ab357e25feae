/*
 * An empty class with no fields or methods of its own.
 */
package digits;

public class DigitTable {
}
