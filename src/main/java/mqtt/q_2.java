/*
 * MqttException subtype that wraps an Exception as its cause, with reason code 0.
 */
package mqtt;

public final class q_2 extends MqttException {
    public q_2(Exception ex) {
        super((Throwable) ex);
    }
}
