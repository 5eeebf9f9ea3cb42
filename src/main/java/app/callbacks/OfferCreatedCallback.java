package app.callbacks;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;

import ads2.AppUtilsKt;
import socket.SocketAck;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;

/**
 * Ack for the offer request: marks this side as the caller and starts the WebRTC offer.
 */
public final class OfferCreatedCallback implements SocketAck.Callback {
    public final LiveFaceCallActivity activity;

    public OfferCreatedCallback(LiveFaceCallActivity liveFaceCallActivity) {
        this.activity = liveFaceCallActivity;
    }

    @Override
    public final void onSuccess(Object[] objArr) {
        int i = LiveFaceCallActivity.defaultCode;
        LiveFaceCallActivity liveFaceCallActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveFaceCallActivity, "this$0");
        // Set even when there is no peer connection, so isCaller can be true with no offer
        // created.
        liveFaceCallActivity.isCaller = true;
        PeerConnection peerConnection = liveFaceCallActivity.peerConnection;
        if (peerConnection != null) {
            // The result goes to the activity's sdpObserver, not to this callback.
            peerConnection.createOffer(liveFaceCallActivity.sdpObserver, new MediaConstraints());
        }

        AppUtilsKt.assertValid(liveFaceCallActivity, "CREATE OFFER: ");
    }
}
