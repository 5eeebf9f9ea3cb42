/*
 * Dialog button handler for the face call screen that ignores which button was pressed: it
 * dismisses the dialog and then calls leaveCall on the activity, and it throws at once if the
 * activity or the dialog is null.
 */
package app.callbacks;

import android.content.DialogInterface;

import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final FaceCallActivity activity;

    public DismissClickListener(FaceCallActivity faceCallActivity) {
        this.activity = faceCallActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FaceCallActivity faceCallActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(faceCallActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        faceCallActivity.leaveCall();
    }
}
