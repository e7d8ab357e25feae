/*
 * Two mutable ints, both 0 until set.
 */
package session;

/** A session's last dispatched event and its state. */
public class SessionInfo {
    public int event;
    public int state;
}
