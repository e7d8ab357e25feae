/*
 * Extends NanoWSD to accept web-socket handshakes; openWebSocket makes one anonymous WebSocket for
 * each handshake, and its onOpen adds it to the shared list.
 */
package server;

import fi.iki.elonen.NanoWSD;

import java.io.IOException;
import java.util.ArrayList;

/** Web-socket server; each socket a client opens joins {@code sockets}. */
public final class SocketServer extends NanoWSD {
    /**
     * Filled by each socket's onOpen.
     */
    public final ArrayList<WebSocket> sockets = new ArrayList<>();

    public SocketServer(int port) {
        super(port);
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        // The anonymous class captures this server, so onOpen adds to this server's sockets list.
        return new WebSocket(handshake) {
            @Override
            protected void onOpen() {
                sockets.add(this);
            }

            @Override
            protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {}

            @Override
            protected void onMessage(WebSocketFrame message) {}

            @Override
            protected void onPong(WebSocketFrame pong) {}

            @Override
            protected void onException(IOException exception) {}
        };
    }
}
