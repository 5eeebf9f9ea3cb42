// Stand-in for WebRTC's org.webrtc.AudioSource (old Android API): the microphone source of a local
// audio track; this engine stand-in records nothing.
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }

    /** Frees the source; this stand-in holds no microphone. */
    public void dispose() {
    }
}
