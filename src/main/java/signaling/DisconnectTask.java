package signaling;

import io.socket.client.Socket;

/**
 * Closes the signalling socket; the server then ends the partner's socket, which tells the partner
 * that this side left.
 */
public final class DisconnectTask implements Runnable {
    public final Socket socket;

    public DisconnectTask(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        socket.disconnect();
    }
}
