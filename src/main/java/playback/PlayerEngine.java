/*
 * Keeps a source string and a position in memory: seekTo stores any value unchecked, and release
 * clears the source and resets the position to 0, leaving tag and audioSessionId as they were.
 */
package playback;

/** The app's player, with no media engine behind it. */
public class PlayerEngine {
    public String tag;
    public String source;
    public int audioSessionId;
    private long position;

    public long getPosition() {
        return position;
    }

    public void seekTo(long position) {
        this.position = position;
    }

    public void release() {
        source = null;
        position = 0;
    }
}
