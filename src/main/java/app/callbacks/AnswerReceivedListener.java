package app.callbacks;

import org.webrtc.SessionDescription;

import io.socket.emitter.Emitter;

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
        OfferReceivedListener.setRemoteDescription(activity, kind, SessionDescription.Type.ANSWER, args);
    }
}
