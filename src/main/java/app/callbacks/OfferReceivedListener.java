package app.callbacks;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import io.socket.emitter.Emitter;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Socket "offer" of a live call ({sdp}): the partner's offer becomes the remote description and
 * this side answers through the activity's sdpObserver, which sends the answer. Kind 0 is
 * LiveFaceCallActivity, 1 is LiveVoiceCallActivity.
 */
public final class OfferReceivedListener implements Emitter.Listener {
    public final Object activity;
    public final int kind;

    public OfferReceivedListener(LiveFaceCallActivity activity) {
        this(activity, 0);
    }

    public OfferReceivedListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void call(Object... args) {
        setRemoteDescription(activity, kind, SessionDescription.Type.OFFER, args);
    }

    /**
     * Sets the partner's description ({sdp} in args[0]) of the given type on the activity's
     * connection; an offer is then answered. Nothing happens without a connection.
     */
    static void setRemoteDescription(Object activity, int kind, SessionDescription.Type type, Object... args) {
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
            peerConnection.setRemoteDescription(sdpObserver, new SessionDescription(type, data.getString("sdp")));
            if (type == SessionDescription.Type.OFFER) {
                peerConnection.createAnswer(sdpObserver, new MediaConstraints());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
