/*
 * OK handler of the call-ended dialog. It releases the activity's player, drops all pending
 * handler work and dismisses the dialog, then calls exitCall.
 */
package app.callbacks;

import android.content.DialogInterface;

import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

public final class CallStopConfirmListener implements DialogInterface.OnClickListener {

    public final VoiceCallActivity activity;

    public CallStopConfirmListener(VoiceCallActivity voiceCallActivity) {
        this.activity = voiceCallActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        VoiceCallActivity voiceCallActivity = this.activity;
        voiceCallActivity.releasePlayer();
        voiceCallActivity.handler.removeCallbacksAndMessages(null);
        // The dialog is dismissed before exitCall leaves the call screen.
        dialogInterface.dismiss();
        voiceCallActivity.exitCall();
    }
}
