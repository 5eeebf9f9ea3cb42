// Stand-in for WebRTC's org.webrtc.MediaStreamTrack (old Android API): a local or remote track that
// can be switched off and on; no media flows through this engine stand-in.
package org.webrtc;

public abstract class MediaStreamTrack {
    private final String id;
    private volatile boolean enabled = true;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    /** "audio" or "video": the SDP media kind the track is offered under. */
    public abstract String kind();

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
