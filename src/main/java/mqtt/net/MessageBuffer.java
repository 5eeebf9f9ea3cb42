/*
 * Holds its own copy of a byte array plus flags and exposes them through the MessageData getters,
 * together with an optional payload slice given by array, offset and length.
 */
package mqtt.net;

import mqtt.MessageData;

public final class MessageBuffer implements MessageData {

	public byte[] data;
	public int offset;
	public int flags;
	public byte[] payload;
	public int payloadOffset;
	public int payloadLength;

	public MessageBuffer(final byte[] bytes, final int flags) {
		this.data = null;
		this.offset = 0;
		this.flags = 0;
		this.payload = null;
		this.payloadOffset = 0;
		this.payloadLength = 0;
		// The array is cloned, so later writes to the caller's array do not reach this buffer.
		this.data = bytes.clone();
		this.offset = 0;
		this.flags = flags;
		this.payload = null;
		this.payloadOffset = 0;
		this.payloadLength = 0;
	}

	@Override
	public final int getPayloadLength() {
		// Reports 0 while payload is null, whatever payloadLength holds.
		if(this.payload != null)
			return this.payloadLength;
		else
			return 0;
	}

	@Override
	public final int getOffset() {
		return this.offset;
	}

	@Override
	public final byte[] getPayload() {
		return this.payload;
	}

	@Override
	public final int getPayloadOffset() {
		return this.payloadOffset;
	}

	@Override
	public final byte[] getData() {
		return this.data;
	}

	@Override
	public final int getFlags() {
		return this.flags;
	}

}
