/*
 * Stores the most recent audio-focus value passed to update, overwriting any earlier one.
 */
package audio;

/** Keeps the last audio-focus value given. */
public class AudioHolder {
    public int value;

    public void update(int value) {
        this.value = value;
    }
}
