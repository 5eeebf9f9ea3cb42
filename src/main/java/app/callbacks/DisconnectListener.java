package app.callbacks;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.socket.emitter.Emitter;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Socket "disconnect" of a live call. When this side closes its socket the reason is
 * "io client disconnect" and nothing more happens. Otherwise the partner has gone (the server ends
 * the socket of the one left behind): unless the call is already over, the wait stops and a dialog
 * tells so; its OK ends the call the usual way (end ad, then find again). Kind 0 is
 * LiveFaceCallActivity, 1 is LiveVoiceCallActivity.
 */
public final class DisconnectListener implements Emitter.Listener {
    public final Object activity;
    public final int kind;

    public DisconnectListener(LiveVoiceCallActivity activity) {
        this(activity, 1);
    }

    public DisconnectListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void call(Object... args) {
        if (args.length > 0 && "io client disconnect".equals(args[0])) {
            return;
        }
        if (kind == 0) {
            LiveFaceCallActivity face = (LiveFaceCallActivity) activity;
            face.runOnUiThread(() -> partnerLeft(face));
        } else {
            LiveVoiceCallActivity voice = (LiveVoiceCallActivity) activity;
            voice.runOnUiThread(() -> partnerLeft(voice));
        }
    }

    private static void partnerLeft(LiveFaceCallActivity face) {
        if (face.isCallEnded || face.isFinishing()) {
            return;
        }
        face.isCallEnded = true;
        if (face.callTimeoutTimer != null) {
            face.callTimeoutTimer.cancel();
            face.callTimeoutTimer = null;
        }
        if (face.talkSearchDialog != null && face.talkSearchDialog.isShowing()) {
            face.talkSearchDialog.dismiss();
        }
        face.releaseCall();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(face);
        builder.setTitle("Call ended").setMessage("The other user has left the call.").setCancelable(false);
        builder.setPositiveButton("OK", new LeaveDialogClickListener(face));
        face.exitDialog = builder.create();
        face.exitDialog.show();
    }

    private static void partnerLeft(LiveVoiceCallActivity voice) {
        if (voice.isCallEnded || voice.isFinishing() || (voice.alertDialog != null && voice.alertDialog.isShowing())) {
            return;
        }
        if (voice.connectTimer != null) {
            voice.connectTimer.cancel();
            voice.connectTimer = null;
        }
        if (voice.connectingDialog != null && voice.connectingDialog.isShowing()) {
            voice.connectingDialog.dismiss();
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(voice);
        builder.setTitle("Call ended").setMessage("The other user has left the call.").setCancelable(false);
        builder.setPositiveButton("OK", new EndCallConfirmListener(voice));
        voice.alertDialog = builder.create();
        voice.alertDialog.show();
    }
}
