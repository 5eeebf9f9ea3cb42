/*
 * Runs a five-second wait on the face call screen. A CountDownTimer of 5000 ms, ticking every 1000
 * ms, writes the remaining whole seconds into txtWait. When it finishes, it hides txtWait and
 * shows the end-call button. The constructor only sets the timer up; start() must be called for
 * anything to happen.
 */
package app.callbacks;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.textview.MaterialTextView;

import ads.AppUtilsKt;
import ui.binding.VideoRendererBinding;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;

public final class FaceCallWaitTimer extends CountDownTimer {

    public final LiveFaceCallActivity activity;

    public FaceCallWaitTimer(LiveFaceCallActivity liveFaceCallActivity) {
        super(5000L, 1000L);
        this.activity = liveFaceCallActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        LiveFaceCallActivity liveFaceCallActivity = this.activity;
        MaterialTextView txtWait = liveFaceCallActivity.binding.txtWait;
        AppUtilsKt.setViewHidden(txtWait, true);
        AppCompatImageButton btnCallEnd = liveFaceCallActivity.binding.btnCallEnd;
        AppUtilsKt.showView(btnCallEnd);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        LiveFaceCallActivity liveFaceCallActivity = this.activity;
        VideoRendererBinding videoRendererBinding = liveFaceCallActivity.binding;
        // Integer division drops the remainder, so 4999 ms left shows 4.
        videoRendererBinding.txtWait.setText(String.valueOf((int) (millisUntilFinished / 1000)));
    }

}
