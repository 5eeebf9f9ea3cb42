/*
 * MqttException subtype whose reason code is always 0 and that has no cause.
 */
package mqtt;

public final class o_2 extends MqttException {
    public o_2() {
        super(0);
    }
}
