package mqtt.net;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A {@link MessageSource} which gets its messages from a java resource bundle.
 */
public class ExceptionMessages extends MessageSource {

	public final ResourceBundle bundle;

	/**
	 * Create a message source object that returns messages from a bundle of
	 * resources.
	 */
	public ExceptionMessages () {
		this.bundle = ResourceBundle.getBundle("org.eclipse.paho.client.mqttv3.internal.nls.messages");
	}

	/**
	 * Get a message
	 *
	 * @param key the key of the message to be extracted from the bundle.
	 * @return the message associated with the given key, or "MqttException" if there is none.
	 */
	@Override
	public final String getMessage (final int key) {
		String z;
		try {
			// Keys are looked up by their decimal string form, so key 32103 reads the entry
			// "32103".
			final String message = this.bundle.getString(Integer.toString(key));
			z = message;
		}
		catch (MissingResourceException mre) {
			final String missingMsg = "MqttException";
			z = missingMsg;
		}
		return z;
	}
}
