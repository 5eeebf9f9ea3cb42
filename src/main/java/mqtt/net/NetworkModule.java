/*
 * Transport used by the MQTT client: start opens the connection, the streams carry data and stop
 * closes it.
 */
package mqtt.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import mqtt.MqttException;

public interface NetworkModule {

	OutputStream getOutputStream() throws IOException;

	InputStream getInputStream() throws IOException;

	String getServerURI();

	void start() throws MqttException, IOException;

	void stop() throws IOException;

}
