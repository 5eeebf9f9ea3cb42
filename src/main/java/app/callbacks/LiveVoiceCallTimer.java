/*
 * Limits how long a voice call waits for a partner. Each one-second tick marks the activity as
 * waiting. If the countdown ends without being cancelled, the call counts as unmatched: its
 * resources are released, NotFoundActivity opens for the audio_call feature, and the call screen
 * finishes.
 */
package app.callbacks;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatDialog;

import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;
import us.belbenor.randomchat.livetalk.activities.NotFoundActivity;

public final class LiveVoiceCallTimer extends CountDownTimer {
    public final LiveVoiceCallActivity activity;

    public LiveVoiceCallTimer(LiveVoiceCallActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.activity.isWaitingForPeer = false;
        this.activity.isCallEnded = true;
        // The connecting dialog is dismissed only when the activity is not finishing and the
        // dialog exists and is showing.
        if (!this.activity.isFinishing()) {
            AppCompatDialog appDialog = this.activity.connectingDialog;
            AppCompatDialog showingDialog = appDialog != null ? appDialog.isShowing() ? appDialog : null : null;
            if (showingDialog != null) {
                showingDialog.dismiss();
            }
        }
        this.activity.releaseResources();
        Intent intent = new Intent(this.activity, NotFoundActivity.class);
        intent.putExtra("feature", "audio_call");
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        this.activity.isWaitingForPeer = true;
    }
}
