package connection;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Outcome of the chat client's connect from the main screen. The chat search subscribes and
 * publishes once the client reports connected, so both outcomes are only logged.
 */
public final class ConnectCallback implements IMqttActionListener {
    private static final String TAG = "ChatConnect";

    @Override
    public final void onSuccess(IMqttToken asyncActionToken) {
        Log.d(TAG, "chat client connected");
    }

    @Override
    public final void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Log.w(TAG, "chat client could not connect", exception);
    }
}
