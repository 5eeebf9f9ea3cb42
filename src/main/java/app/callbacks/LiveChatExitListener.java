/*
 * Dialog button handler that closes the dialog, then releases the live chat screen's resources.
 */
package app.callbacks;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;

public final class LiveChatExitListener implements DialogInterface.OnClickListener {
    public final LiveChatActivity activity;

    public LiveChatExitListener(LiveChatActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveChatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        dialog.dismiss();
        activity.releaseResources();
    }
}
