package app.callbacks;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import io.socket.emitter.Emitter;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Socket "answer" of a live call ({sdp}): the caller sets the partner's answer as the remote
 * description. Kind 0 is LiveFaceCallActivity, 1 is LiveVoiceCallActivity.
 */
public final class AnswerReceivedListener implements Emitter.Listener {
    public final Object activity;
    public final int kind;

    public AnswerReceivedListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void call(Object... args) {
        PeerConnection peerConnection;
        SdpObserver sdpObserver;
        if (kind == 0) {
            LiveFaceCallActivity face = (LiveFaceCallActivity) activity;
            peerConnection = face.peerConnection;
            sdpObserver = face.sdpObserver;
        } else {
            LiveVoiceCallActivity voice = (LiveVoiceCallActivity) activity;
            peerConnection = voice.peerConnection;
            sdpObserver = voice.sdpObserver;
        }
        if (peerConnection == null) {
            return;
        }
        try {
            JSONObject data = (JSONObject) args[0];
            peerConnection.setRemoteDescription(sdpObserver,
                    new SessionDescription(SessionDescription.Type.ANSWER, data.getString("sdp")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
