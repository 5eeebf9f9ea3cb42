package signaling;

import io.socket.client.Socket;

/**
 * Opens the signalling socket; run through tasks.TaskRunner after every listener is registered.
 */
public final class ConnectTask implements Runnable {
    public final Socket socket;

    public ConnectTask(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        socket.connect();
    }
}
