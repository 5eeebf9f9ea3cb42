package app.callbacks;

import android.os.CountDownTimer;

import ads.AppUtilsKt;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

/**
 * Five-second wait (1 s ticks) once the recorded voice call plays: the wait text counts down, then
 * gives way to the end-call button, as the live calls' wait timers do.
 */
public final class AudioCallCountdown extends CountDownTimer {
    public final VoiceCallActivity activity;

    public AudioCallCountdown(VoiceCallActivity voiceCallActivity) {
        super(5000L, 1000L);
        this.activity = voiceCallActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.activity.binding.txtWait.setText(String.valueOf((int) (millisUntilFinished / 1000L)));
    }

    @Override
    public final void onFinish() {
        AppUtilsKt.setViewHidden(this.activity.binding.txtWait, true);
        AppUtilsKt.showView(this.activity.binding.btnCallEnd);
    }
}
