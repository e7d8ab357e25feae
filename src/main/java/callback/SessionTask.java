/*
 * Runnable that writes a fixed state into a session's info when run; the state is captured at
 * construction, not read at run time.
 */
package callback;

import session.SessionInfo;

/** Puts a session into a state. */
public class SessionTask implements Runnable {
    public final SessionInfo info;
    public final int state;

    public SessionTask(SessionInfo info, int state) {
        this.info = info;
        this.state = state;
    }

    @Override
    public void run() {
        info.state = state;
    }
}
