/*
 * Click listener for the live voice call screen, chosen by mode: 0 toggles the microphone and any
 * other value closes the bottom sheet. The toggle reads micEnabled to pick a direction, sets the
 * local WebRTC audio track's enabled flag, and swaps the btnMic icon between the off and on
 * drawables. It then stores the new state, so the next click reverses it. The sheet branch
 * dismisses bottomSheetDialog only when it exists and is showing; otherwise the click does
 * nothing.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.webrtc.MediaStreamTrack;

import ads.AppUtilsKt;
import ui.binding.CallScreenBinding;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

public final class VoiceMicClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0 is special, so 1 and 99 both close the sheet.
     */
    public final int mode;
    public final LiveVoiceCallActivity activity;

    public VoiceMicClickListener(LiveVoiceCallActivity liveVoiceCallActivity, int mode) {
        this.mode = mode;
        this.activity = liveVoiceCallActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveVoiceCallActivity liveVoiceCallActivity = this.activity;
        switch (this.mode) {
            default:
                BottomSheetDialog bottomSheetDialog = liveVoiceCallActivity.bottomSheetDialog;
                if (bottomSheetDialog != null) {
                    BottomSheetDialog showingDialog = bottomSheetDialog.isShowing() ? bottomSheetDialog : null;
                    if (showingDialog != null) {
                        showingDialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 0:
                // The track, the icon on btnMic and micEnabled are flipped together so they
                // stay in step. With no local track yet, only the icon and flag change.
                if (liveVoiceCallActivity.micEnabled) {
                    // Muting disables the track but keeps it, so the other branch can enable it
                    // again later.
                    MediaStreamTrack mediaStreamTrack = liveVoiceCallActivity.localAudioTrack;
                    if (mediaStreamTrack != null) {
                        mediaStreamTrack.setEnabled(false);
                    }
                    CallScreenBinding callScreenBinding = liveVoiceCallActivity.binding;
                    Drawable drawable = AppUtilsKt.getDrawable(liveVoiceCallActivity, R.drawable.ic_mic_off);
                    callScreenBinding.btnMic.setImageDrawable(drawable);
                    liveVoiceCallActivity.micEnabled = false;
                    return;
                }
                // Reached when micEnabled is false; for example, after an earlier click muted the
                // mic, this click unmutes it.
                MediaStreamTrack mediaStreamTrack2 = liveVoiceCallActivity.localAudioTrack;
                if (mediaStreamTrack2 != null) {
                    mediaStreamTrack2.setEnabled(true);
                }
                CallScreenBinding callScreenBinding2 = liveVoiceCallActivity.binding;
                Drawable drawable2 = AppUtilsKt.getDrawable(liveVoiceCallActivity, R.drawable.ic_mic_on);
                callScreenBinding2.btnMic.setImageDrawable(drawable2);
                liveVoiceCallActivity.micEnabled = true;
                return;
        }
    }
}
