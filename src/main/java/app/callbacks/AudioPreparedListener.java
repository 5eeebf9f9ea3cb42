/*
 * Starts the prepared call audio and moves the voice call screen into its in-call state. The
 * player held from the constructor is started, the animation and timer text appear, and a timer
 * task is kept in timerRunnable and posted to the activity's handler. The wait text then shows
 * while the end-call button is hidden, and a new AudioCallCountdown begins.
 */
package app.callbacks;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Ref;

import ads.AppUtilsKt;
import app.capture.UiSwitchTask;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VoiceCallActivity activity;
    public final MediaPlayer player;

    public AudioPreparedListener(MediaPlayer mediaPlayer, VoiceCallActivity voiceCallActivity) {
        this.player = mediaPlayer;
        this.activity = voiceCallActivity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VoiceCallActivity voiceCallActivity = this.activity;
        // Starts the player given to the constructor, not the one passed in by the callback.
        this.player.start();
        AppUtilsKt.showView(voiceCallActivity.binding.lottie);
        AppUtilsKt.showView(voiceCallActivity.binding.txtTimer);
        Ref.LongRef elapsed = new Ref.LongRef();
        // The timer task receives this object with element set to 1000 before its first post.
        elapsed.element = 1000L;
        UiSwitchTask timerTask = new UiSwitchTask(voiceCallActivity, 5, elapsed);
        // The task is both stored and posted, so handler.removeCallbacksAndMessages(null) in the
        // end-of-call listeners also clears it.
        voiceCallActivity.timerRunnable = timerTask;
        voiceCallActivity.handler.post(timerTask);
        AppUtilsKt.showView(voiceCallActivity.binding.txtWait);
        AppUtilsKt.setViewHidden(voiceCallActivity.binding.btnCallEnd, true);
        new AudioCallCountdown(voiceCallActivity).start();
    }

}
