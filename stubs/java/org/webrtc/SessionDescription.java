// Stand-in for WebRTC's org.webrtc.SessionDescription (old Android API): an offer or answer and its
// SDP text, which the app hands to the other side unchanged.
package org.webrtc;

public class SessionDescription {
    public enum Type { OFFER, ANSWER }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
