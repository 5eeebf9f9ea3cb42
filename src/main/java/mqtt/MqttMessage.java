/*
 * Message with a byte payload, a QoS level that starts at 1, and duplicate and retained flags.
 * Both constructors copy the payload and set mutable to true, so setQos and setRetained pass their
 * mutability check on any instance they create.
 */
package mqtt;

public class MqttMessage {
    public boolean duplicate;
    public final boolean mutable;
    public byte[] payload;
    public int qos = 1;
    public boolean retained = false;

    public MqttMessage(byte[] payload) {
        this.duplicate = false;
        this.mutable = true;
        // Cloning keeps later changes to the caller's array out of the message; a null payload
        // throws NullPointerException.
        this.payload = (byte[]) payload.clone();
    }

    public MqttMessage() {
        this.duplicate = false;
        this.mutable = true;
        this.payload = (byte[]) new byte[0].clone();
    }

    public final void setQos(int qos) {
        if (this.mutable) {
            // Only 0, 1 or 2 are accepted; for example, 3 or -1 throws IllegalArgumentException
            // and leaves qos unchanged.
            if (qos < 0 || qos > 2) {
                throw new IllegalArgumentException();
            }
            this.qos = qos;
            return;
        }
        throw new IllegalStateException();
    }

    public final void setRetained(boolean retained) {
        if (this.mutable) {
            this.retained = retained;
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public final String toString() {
        // Decodes the payload with the platform's default charset.
        return new String(this.payload);
    }
}
