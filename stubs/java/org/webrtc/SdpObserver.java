// Stand-in for WebRTC's org.webrtc.SdpObserver (old Android API): results of creating and setting
// session descriptions, called on the engine's signalling thread.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
