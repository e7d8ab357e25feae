/*
 * Builds a 128-entry table once at class load that maps characters to digit values.
 */
package primitives;

import java.util.Arrays;

public final class DigitLookup {
    // Value of each ASCII character as a decimal digit, -1 for non-digits.
    public static final byte[] digits = new byte[128];

    static {
        Arrays.fill(digits, (byte) -1);
        for (int i = 0; i < 10; i++) {
            // '0' + i is the digit's character code, so digits['7'] is 7; a char of 128 or above
            // is out of range and must be checked before indexing.
            digits['0' + i] = (byte) i;
        }
    }
}
