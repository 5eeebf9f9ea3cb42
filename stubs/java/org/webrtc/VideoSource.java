// Stand-in for WebRTC's org.webrtc.VideoSource (old Android API): the camera source of a local video
// track; it starts its capturer, which delivers no frames in this stand-in.
package org.webrtc;

public class VideoSource {
    final VideoCapturerAndroid capturer;

    VideoSource(VideoCapturerAndroid capturer) {
        this.capturer = capturer;
        if (capturer != null) {
            capturer.started = true;
        }
    }
}
