// Stand-in for WebRTC's org.webrtc.DataChannel (old Android API): the type of the observer's
// onDataChannel; this engine stand-in opens no data channels.
package org.webrtc;

public class DataChannel {
}
