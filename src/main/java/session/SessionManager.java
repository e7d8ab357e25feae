/*
 * Owns one SessionInfo and a SessionListener that is given this manager. dispatch writes an event
 * code on the SessionInfo passed in, then runs the task on the calling thread.
 */
package session;

import callback.SessionTask;

/** Holds a session, dispatches its events and counts its changes. */
public class SessionManager {
    public final SessionListener listener = new SessionListener(this);
    public final SessionInfo info = new SessionInfo();
    public int changes;

    public SessionInfo getSessionInfo() {
        return info;
    }

    public void dispatch(SessionInfo info, int event, SessionTask task) {
        info.event = event;
        task.run();
    }
}
