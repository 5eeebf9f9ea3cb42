/*
 * Dialog button handler for the live face call that ignores which button was pressed: it dismisses
 * the dialog and then calls showEndCallAd on the activity, after checking that both are non-null.
 */
package app.callbacks;

import android.content.DialogInterface;

import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;

public final class LeaveDialogClickListener implements DialogInterface.OnClickListener {
    public final LiveFaceCallActivity activity;

    public LeaveDialogClickListener(LiveFaceCallActivity liveFaceCallActivity) {
        this.activity = liveFaceCallActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LiveFaceCallActivity liveFaceCallActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveFaceCallActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        liveFaceCallActivity.showEndCallAd();
    }
}
