/*
 * Ends the voice call screen when the call audio completes. It clears all queued handler work and
 * dismisses the end-call dialog if it is showing. Unless a call-ended dialog is already on screen,
 * it builds a confirmation whose OK button runs CallStopConfirmListener and shows it through
 * DialogShowTask on the UI thread.
 */
package app.callbacks;

import android.media.MediaPlayer;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import tasks.DialogShowTask;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

public final class CallEndedCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VoiceCallActivity activity;

    public CallEndedCompletionListener(VoiceCallActivity voiceCallActivity) {
        this.activity = voiceCallActivity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VoiceCallActivity voiceCallActivity = this.activity;
        // Passing null removes all queued work, including the timer task that
        // AudioPreparedListener posted.
        voiceCallActivity.handler.removeCallbacksAndMessages(null);
        AlertDialog endCallDialog = voiceCallActivity.endCallDialog;
        if (endCallDialog != null) {
            AlertDialog showingDialog = endCallDialog.isShowing() ? endCallDialog : null;
            if (showingDialog != null) {
                showingDialog.dismiss();
            }
        }
        AlertDialog callEndedDialog = voiceCallActivity.callEndedDialog;
        // A new dialog is built only when callEndedDialog is null or not showing, so a call-ended
        // dialog already on screen is not joined by another.
        if (callEndedDialog == null || (callEndedDialog.isShowing() ? callEndedDialog : null) == null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(voiceCallActivity);
            builder.setTitle("Confirm");
            builder.setMessage("Strangers has ended audio Call.");
            builder.setPositiveButton("OK", new CallStopConfirmListener(voiceCallActivity));
            try {
                // Once the activity is finishing, no dialog is shown and the builder is dropped.
                if (voiceCallActivity.isFinishing()) {
                    return;
                }
                voiceCallActivity.runOnUiThread(new DialogShowTask(voiceCallActivity, 3, builder));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
