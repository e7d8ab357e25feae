/*
 * Holds its SessionManager and raises the manager's changes counter by one on each notifyChanged
 * call.
 */
package session;

/** Tells its manager that the session changed. */
public class SessionListener {
    public final SessionManager owner;

    public SessionListener(SessionManager owner) {
        this.owner = owner;
    }

    public void notifyChanged() {
        owner.changes++;
    }
}
