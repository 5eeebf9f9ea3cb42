/*
 * Runs an MQTT connect through a TokenStore and retries on failure until the store's entries are
 * used up. connect() makes a new MqttToken whose listener is this object, resets the ClientState
 * (clearing it for a clean session) and passes the options and token to tokenStore.execute.
 * Failures reach onFailure through that listener or through a thrown MqttException. onFailure
 * either moves to another options state or store index and calls connect() again, or gives up and
 * completes the caller's token with the error. initialState, read at construction, decides whether
 * options.state is stepped between 4 and 3 and put back to 0.
 */
package mqtt.net;

import mqtt.ActionContext;
import mqtt.ActionListener;
import mqtt.ClientComms;
import mqtt.ClientState;
import mqtt.ConnectOptions;
import mqtt.ConnectionEvents;
import mqtt.MqttDefaultException;
import mqtt.MqttException;
import mqtt.MqttToken;

/**
 * 连接结果监听
 */
public final class ConnectListener implements ActionListener {

	public final ClientState clientState;
	public final ClientComms communicator;
	public final Object userContext;
	public final MqttToken token;
	public final ActionListener userCallback;
	public final ConnectOptions connectOptions;
	public final TokenStore tokenStore;
	/**
	 * Snapshot of options.state at construction; 0 means this listener sets the state itself and
	 * restores it to 0 when it finishes.
	 */
	public final int initialState;
	/**
	 * Not final and not set by the constructor; onSuccess skips it while it is null.
	 */
	public ConnectionEvents callback;
	public final boolean retained;

	public ConnectListener(final ClientComms connection, final ClientState clientState, final TokenStore tokenStore,
	final ConnectOptions connectOptions, final MqttToken token, final Object userContext, final ActionListener userCallback,
	final boolean retained) {
		this.clientState = clientState;
		this.communicator = connection;
		this.tokenStore = tokenStore;
		this.connectOptions = connectOptions;
		this.token = token;
		this.userContext = userContext;
		this.userCallback = userCallback;
		this.initialState = connectOptions.state;
		this.retained = retained;
	}

	public final void connect() throws MqttDefaultException {

		/* make a token and reset state again */
		ClientComms connection = this.communicator;
		// Each attempt gets its own token; the caller's token in this.token is completed only
		// once, by onSuccess or by the final failure.
		MqttToken currentToken = new MqttToken(connection.client);
		TokenState tokenState = currentToken.state;

		/* set listener to ourself to handle failure */
		tokenState.listener = this;
		tokenState.userContext = this;

		ConnectOptions options = this.connectOptions;
		ClientState state = this.clientState;
		state.resetSession(connection.client, connection.port);
		if(options.cleanSession)
			state.clear();

		/*
		 * if this is the first try at connection, set state, if not - do not as we will alter the
		 * behaviour of some of the state transitions
		 */
		if(options.state == 0)
			options.setState(4);
		try {
			// A synchronous MqttException from execute goes straight to onFailure with this
			// attempt's token.
			tokenStore.execute(options, currentToken);
		}
		catch(MqttException exception) {
			onFailure(currentToken, exception);
		}
	}

	@Override
	public final void onFailure(final ActionContext context, final Exception cause) {
		TokenStore store = this.tokenStore;
		int count = store.tokens.length;
		int nextIndex = store.index + 1;
		int startState = this.initialState;
		ConnectOptions options = this.connectOptions;
		// Gives up only when no next index remains, unless this run started at 0 and the failed
		// try used state 4. Trace with two entries and start 0: index 0 with state 4 fails, so
		// index 0 is retried with 3; that fails, so index 1 with 4; then index 1 with 3; then
		// nextIndex 2 >= 2 and state is 3, so it gives up and restores 0.
		if(nextIndex >= count && (startState != 0 || options.state != 4)) {
			if(startState == 0)
				options.setState(0);
			MqttException mqttException;
			if(cause instanceof MqttException) {
				mqttException = (MqttException)cause;
			}
			else {
				// Other exception types are wrapped so the caller's token always holds an
				// MqttException.
				mqttException = new MqttException(cause);
			}
			MqttToken result = this.token;
			result.state.setResult((String)null, mqttException);
			TokenState tokenState = result.state;
			tokenState.markComplete();
			tokenState.connection = this.communicator;
			ActionListener listener = this.userCallback;
			if(listener != null) {
				tokenState.userContext = this.userContext;
				listener.onFailure(result, cause);
				return;
			}
		}
		else {
			if(startState == 0) {
				if(options.state == 4) {
					options.setState(3);
				}
				else {
					options.setState(4);
					store.index = nextIndex;
				}
			}
			else {
				// Started from a nonzero state: the state is left as it is and only the index
				// moves.
				store.index = nextIndex;
			}
			try {
				this.connect();
			}
			catch(MqttDefaultException e) {
				// A synchronous failure of the retry is fed back here, which again advances or
				// gives up.
				onFailure(context, e);
			}
		}
	}

	@Override
	public final void onSuccess(final ActionContext context) {
		// Only a listener that began from state 0 restores it.
		if(this.initialState == 0)
			this.connectOptions.setState(0);
		MqttToken result = this.token;
		String response = context.getResponse();
		result.state.setResult(response, null);
		result.state.markComplete();
		result.state.connection = this.communicator;
		TokenStore store = this.tokenStore;
		ActionListener listener = this.userCallback;
		if(listener != null) {
			result.state.userContext = this.userContext;
			listener.onSuccess(result);
		}
		ConnectionEvents callback = this.callback;
		if(callback != null) {
			// The topic comes from the store entry at the current index, the one onFailure last
			// moved to.
			String topic = store.tokens[store.index].getTopicName();
			callback.onConnectSuccess(topic, this.retained);
		}
	}

}
