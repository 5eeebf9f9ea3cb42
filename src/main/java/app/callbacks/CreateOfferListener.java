/*
 * Handles a socket event by marking the call screen as the caller and asking its peer connection
 * for an SDP offer. The screen's own sdpObserver receives the result, and the offer uses empty
 * MediaConstraints. The kind only picks which activity type the stored object is cast to.
 */
package app.callbacks;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;

import ads.AppUtilsKt;
import io.socket.emitter.Emitter;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Socket "createoffer" (the server paired this side and picked it to offer): marks this side as the
 * caller and starts the WebRTC offer. Kind 0 is LiveFaceCallActivity, 1 is LiveVoiceCallActivity.
 */
public final class CreateOfferListener implements Emitter.Listener {
    public final Object activity;
    public final int kind;

    /**
     * Shortcut that fixes kind 0, the face call path.
     */
    public CreateOfferListener(LiveFaceCallActivity liveFaceCallActivity) {
        this(liveFaceCallActivity, 0);
    }

    public CreateOfferListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void call(Object... args) {
        // Only 1 selects the voice path, and every other value, not just 0, is treated as a face
        // call.
        if (kind == 1) {
            LiveVoiceCallActivity voice = (LiveVoiceCallActivity) this.activity;
            voice.isCaller = true;
            // With no peer connection isCaller is still set to true, but no offer is requested.
            if (voice.peerConnection != null) {
                voice.peerConnection.createOffer(voice.sdpObserver, new MediaConstraints());
            }
            return;
        }
        LiveFaceCallActivity liveFaceCallActivity = (LiveFaceCallActivity) this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveFaceCallActivity, "this$0");
        liveFaceCallActivity.isCaller = true;
        PeerConnection peerConnection = liveFaceCallActivity.peerConnection;
        if (peerConnection != null) {
            peerConnection.createOffer(liveFaceCallActivity.sdpObserver, new MediaConstraints());
        }

        // Only the face path passes a message to AppUtilsKt.assertValid, after the offer request.
        AppUtilsKt.assertValid(liveFaceCallActivity, "CREATE OFFER: ");
    }
}
