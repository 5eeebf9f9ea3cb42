// Stand-in for WebRTC's org.webrtc.MediaConstraints (old Android API): the app only creates empty
// constraint sets, and this engine stand-in reads none.
package org.webrtc;

public class MediaConstraints {
}
