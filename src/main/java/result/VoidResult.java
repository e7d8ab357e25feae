/*
 * A singleton: the private constructor leaves INSTANCE as the only value, so comparing by identity
 * works.
 */
package result;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
