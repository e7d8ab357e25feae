/*
 * Tests SocketTask. Kinds 0 and 1 show a removal toast. Kind 2 sends its text to every open client
 * of the shared socket server, checked here with a real WebSocket client on the local server port.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Server;
import server.SocketServer;

@RunWith(RobolectricTestRunner.class)
public class SocketTaskTest {
    @Test
    public void toastKindsShowRemovedAds() {
        for (int kind = 0; kind < 2; kind++) {
            new SocketTask("7" + kind, kind).run();
            // The toast is posted, so the main looper must run before the toast can be read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Removed 7" + kind + " ads", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void broadcastReachesOpenClientsAndDropsClosedOnes() throws Exception {
        SocketServer server = Server.instance.socketServer;
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        WebSocket client = HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://127.0.0.1:" + Server.PORT + "/"), new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket socket, CharSequence data, boolean last) {
                        received.add(data.toString());
                        // A WebSocket listener receives nothing more until it requests the next
                        // message.
                        socket.request(1);
                        return CompletableFuture.completedFuture(null);
                    }
                }).get(5, TimeUnit.SECONDS);
        // The server registers the client asynchronously. waitFor polls up to 100 times at 50 ms
        // intervals, about five seconds in all.
        waitFor(() -> server.sockets.size() == 1);

        new SocketTask("hello", 2).run();
        assertEquals("hello", received.poll(5, TimeUnit.SECONDS));

        // With no socket server nothing is sent, not even to the client that is still open.
        Server.instance.socketServer = null;
        try {
            new SocketTask("none", 2).run();
        } finally {
            // The server is put back in the finally block, so a failing run cannot leave the
            // shared instance without one.
            Server.instance.socketServer = server;
        }
        // A one-second wait that receives nothing shows that the null case sent nothing.
        assertNull(received.poll(1, TimeUnit.SECONDS));

        client.sendClose(WebSocket.NORMAL_CLOSURE, "").get(5, TimeUnit.SECONDS);
        waitFor(() -> !server.sockets.get(0).isOpen());
        // Sending after the client closed leaves the list empty, so closed sockets are dropped
        // during a send.
        new SocketTask("again", 2).run();
        assertTrue(server.sockets.isEmpty());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }
}
