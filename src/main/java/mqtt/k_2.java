/*
 * MqttToken subtype that also implements c_2 and adds no state or behavior of its own.
 */
package mqtt;

public final class k_2 extends MqttToken implements c_2 {
    public k_2() {
    }
}
