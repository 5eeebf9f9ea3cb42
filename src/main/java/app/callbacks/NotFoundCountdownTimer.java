/*
 * Countdown for the live face call's wait for a partner, ticking every 1000 ms. Each tick keeps
 * isWaitingForConnection true. When time runs out, onFinish clears that flag, marks the call
 * ended, closes the search dialog, releases the call and replaces the screen with
 * NotFoundActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatDialog;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.NotFoundActivity;

public final class NotFoundCountdownTimer extends CountDownTimer {
    public final LiveFaceCallActivity activity;

    /**
     * The total wait comes from the caller, and the tick interval is fixed at one second.
     */
    public NotFoundCountdownTimer(long millisInFuture, LiveFaceCallActivity liveFaceCallActivity) {
        super(millisInFuture, 1000L);
        this.activity = liveFaceCallActivity;
    }

    @Override
    public final void onFinish() {
        LiveFaceCallActivity liveFaceCallActivity = this.activity;
        liveFaceCallActivity.isWaitingForConnection = false;
        liveFaceCallActivity.isCallEnded = true;
        // The dialog is only touched while the activity is not finishing, but the release and
        // navigation below run either way.
        if (!liveFaceCallActivity.isFinishing()) {
            AppCompatDialog dialog = liveFaceCallActivity.talkSearchDialog;
            if (dialog != null) {
                if (!dialog.isShowing()) {
                    dialog = null;
                }

                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        }

        liveFaceCallActivity.releaseCall();
        Intent intent = new Intent(liveFaceCallActivity, NotFoundActivity.class);
        // The feature is always "video_call" here, whatever the call was started with.
        intent.putExtra("feature", "video_call");
        liveFaceCallActivity.startActivity(intent);
        liveFaceCallActivity.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.activity.isWaitingForConnection = true;
    }
}
