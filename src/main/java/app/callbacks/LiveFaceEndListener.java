/*
 * Ends a live face call when its dialog button is pressed: it marks the call as ended, releases it
 * and then shows the end-call ad.
 */
package app.callbacks;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;

public final class LiveFaceEndListener implements DialogInterface.OnClickListener {
    public final LiveFaceCallActivity activity;

    public LiveFaceEndListener(LiveFaceCallActivity liveFaceCallActivity) {
        this.activity = liveFaceCallActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LiveFaceCallActivity liveFaceCallActivity = this.activity;
        Intrinsics.checkNotNullParameter(liveFaceCallActivity, "this$0");
        // isCallEnded is set first, so releaseCall and showEndCallAd already see it as true.
        liveFaceCallActivity.isCallEnded = true;
        liveFaceCallActivity.releaseCall();
        liveFaceCallActivity.showEndCallAd();
    }
}
