/*
 * Runnable that either shows a toast built from a formatted string resource and the message (kinds
 * 0 and 1) or, for any other kind, broadcasts the message as text to every open WebSocket held by
 * the server's socket server. The kind is fixed at construction and decides the branch only when
 * run() executes, so the same task can be posted to any thread or handler.
 */
package app.tasks;

import bad.app.tv.hp.R;

import fi.iki.elonen.NanoWSD;

import java.util.Iterator;

public final class SocketTask implements Runnable {
    /**
     * Selects the action: 0 or 1 shows a toast, and any other value broadcasts the message.
     */
    public final int kind;
    public final String message;

    public SocketTask(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    private void execute() {
        switch (this.kind) {
            case 0:
                toast.Toasts.showText(app.util2.AppUtils.INSTANCE.getStringFormatted(R.string.remove_ads_num, this.message));
                return;
            case 1:
                toast.Toasts.showText(app.util2.AppUtils.INSTANCE.getStringFormatted(R.string.remove_ads_num, this.message));
                return;
            default:
                // When the server has no socket server yet, the broadcast sends nothing.
                server.SocketServer socketServer = server.Server.instance.socketServer;
                if (socketServer != null) {
                    try {
                        Iterator<NanoWSD.WebSocket> it = socketServer.sockets.iterator();
                        while (it.hasNext()) {
                            NanoWSD.WebSocket socket = it.next();
                            // Closed sockets are removed from the shared list during the same
                            // pass. A socket that fails to send is skipped, so later sockets
                            // still get this message.
                            if (socket.isOpen()) {
                                try {
                                    socket.send(this.message);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                it.remove();
                            }
                        }
                    } catch (Exception e) {
                        // An exception from the iteration itself ends the pass for the remaining
                        // sockets and is only logged.
                        e.printStackTrace();
                    }
                }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        execute();
    }
}
