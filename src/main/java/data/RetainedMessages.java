package data;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * The chat's retained messages on the broker. clear empties what is kept on a topic (an
 * empty retained message), so a new partner does not get the last chat's message, typing state or
 * leave.
 */
public final class RetainedMessages {
    public final MqttAndroidClient client;

    public RetainedMessages(MqttAndroidClient client) {
        this.client = client;
    }

    /** Returns the clearing's token (done once the broker has it), or null when it could not be sent. */
    public IMqttDeliveryToken clear(String topic) {
        try {
            return client.publish(topic, new byte[0], 1, true);
        } catch (MqttException e) {
            e.printStackTrace();
            return null;
        }
    }
}
