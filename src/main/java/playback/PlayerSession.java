/*
 * reset only drops the engine reference; it does not call release on it.
 */
package playback;

/** A playback session and its engine. */
public class PlayerSession {
    public PlayerEngine engine;

    public void reset() {
        engine = null;
    }
}
