/*
 * Starts one SocketServer on PORT at most once; start is synchronized, so concurrent callers
 * cannot create two.
 */
package server;

import android.util.Log;

import java.io.IOException;

/** The app's local server: a web-socket server started once per process. */
public final class Server {
    public static final int PORT = 9978;
    public static final Server instance = new Server();
    public SocketServer socketServer;

    public synchronized void start() {
        if (socketServer != null) return;
        SocketServer server = new SocketServer(PORT);
        try {
            // The 0 is the socket read timeout, which for Java sockets means none.
            server.start(0);
            // Assigned only after a successful start, so a failed start leaves the field null and
            // a later call tries again; the failure is logged, not thrown.
            socketServer = server;
        } catch (IOException e) {
            Log.e("Server", "start", e);
        }
    }
}
