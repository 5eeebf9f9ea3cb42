/*
 * Plain TCP transport. start() makes a socket from the factory, connects it to host:port within
 * timeoutSeconds, and sets a one-second read timeout. The stream getters read from that socket, so
 * they need start() to have run first. stop() closes the socket if one was made.
 */
package mqtt.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import mqtt.MqttException;
import mqtt.logging.Logger;
import mqtt.logging.LoggerFactory;

public class TcpNetworkModule implements NetworkModule {

	public final Logger log = LoggerFactory.getLogger("bh.o");
	public Socket socket;
	public final SocketFactory socketFactory;
	public final String host;
	public final int port;
	/**
	 * Stays 0 unless set; socket.connect treats a 0 ms timeout as no limit.
	 */
	public int timeoutSeconds;

	public TcpNetworkModule(final SocketFactory factory, final String host, final int port, final String resourceContext) {
		this.log.setResourceName(resourceContext);
		this.socketFactory = factory;
		this.host = host;
		this.port = port;
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return this.socket.getOutputStream();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return this.socket.getInputStream();
	}

	@Override
	public String getServerURI() {
		return "tcp://" + this.host + ":" + this.port;
	}

	@Override
	public void start() throws MqttException, IOException {
		int port = this.port;
		String host = this.host;

		try {
			this.log.fine("bh.o", "start", "252", new Object[]{host, port, (long) (this.timeoutSeconds * 1000)});
			InetSocketAddress address = new InetSocketAddress(host, port);
			this.socket = this.socketFactory.createSocket();
			this.socket.connect(address, this.timeoutSeconds * 1000);
			// Reads then throw SocketTimeoutException after 1000 ms without data instead of
			// blocking.
			this.socket.setSoTimeout(1000);
		} catch (ConnectException e) {
			this.log.severe("bh.o", "start", "250", (Object[])null, e);
			// Only ConnectException is mapped to MqttException 32103; other IOExceptions pass up
			// unchanged.
			throw new MqttException(32103, (Throwable)e);
		}
	}

	@Override
	public void stop() throws IOException {
		// Null check lets stop() run before start() without throwing.
		if(this.socket != null)
			this.socket.close();
	}

}
