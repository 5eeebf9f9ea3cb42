// Stand-in for WebRTC's org.webrtc.VideoRenderer (old Android API): a region of the GL view a track
// is drawn into; renderers are not rebuilt, so nothing is drawn.
package org.webrtc;

public class VideoRenderer {
    VideoRenderer() {
    }
}
