/*
 * Ends a call from a dialog button, with action choosing the screen. 0 casts target to
 * FaceCallActivity and only shows the end-call ad. Any other value casts it to LiveChatActivity,
 * clears the messages and then shows the ad.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;

public final class EndCallDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AppCompatActivity target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                // A target of the wrong type makes this cast throw ClassCastException.
                FaceCallActivity faceCallActivity = (FaceCallActivity) this.target;
                Intrinsics.checkNotNullParameter(faceCallActivity, "this$0");
                faceCallActivity.showEndCallAd();
                return;
            default:
                LiveChatActivity liveChatActivity = (LiveChatActivity) this.target;
                Intrinsics.checkNotNullParameter(liveChatActivity, "this$0");
                // clearMessages is static, so it runs on the class rather than on target, and it
                // runs before showEndCallAd.
                LiveChatActivity.clearMessages();
                liveChatActivity.showEndCallAd();
                return;
        }
    }

    public EndCallDialogListener(AppCompatActivity activityBase, int action) {
        this.action = action;
        this.target = activityBase;
    }
}
