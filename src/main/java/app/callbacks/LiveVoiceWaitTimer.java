/*
 * Runs a five-second countdown on the voice call screen and shows the remaining whole seconds in
 * txtWait on each one-second tick. When the countdown finishes, that text is hidden and the
 * end-call button is revealed.
 */
package app.callbacks;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.textview.MaterialTextView;

import ads.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.CallScreenBinding;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

public final class LiveVoiceWaitTimer extends CountDownTimer {
    public final LiveVoiceCallActivity activity;

    public LiveVoiceWaitTimer(LiveVoiceCallActivity activity) {
        // 5000 ms in total with 1000 ms ticks; onTick receives the time still remaining, not the
        // time elapsed.
        super(5000L, 1000L);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        CallScreenBinding callScreenBinding = this.activity.binding;
        if (callScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            callScreenBinding = null;
        }
        // Integer division truncates, so 4980 ms shows 4 and 950 ms shows 0. A first tick that
        // arrives slightly under 5000 ms already shows 4.
        callScreenBinding.txtWait.setText(String.valueOf((int) (millisUntilFinished / 1000L)));
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        CallScreenBinding callScreenBinding = this.activity.binding;
        CallScreenBinding callScreenBinding2 = null;
        if (callScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            callScreenBinding = null;
        }
        MaterialTextView materialTextView = callScreenBinding.txtWait;
        Intrinsics.checkNotNullExpressionValue(materialTextView, "txtWait");
        // The countdown text is hidden before the end-call button appears. Both steps read binding
        // again, and each read throws if binding was never set.
        AppUtilsKt.setViewHidden(materialTextView, true);
        CallScreenBinding callScreenBinding3 = this.activity.binding;
        if (callScreenBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            callScreenBinding2 = callScreenBinding3;
        }
        AppCompatImageButton appCompatImageButton = callScreenBinding2.btnCallEnd;
        Intrinsics.checkNotNullExpressionValue(appCompatImageButton, "btnCallEnd");
        AppUtilsKt.showView(appCompatImageButton);
    }
}
