package app.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;

/**
 * Action 0 ends a face call by showing the end-call ad. Any other value ends a live chat.
 */
public final class EndCallDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AppCompatActivity target;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int action2 = this.action;
        AppCompatActivity target2 = this.target;
        switch (action2) {
            case 0:
                FaceCallActivity faceCallActivity = (FaceCallActivity) target2;
                int i2 = FaceCallActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(faceCallActivity, "this$0");
                faceCallActivity.showEndCallAd();
                return;
            default:
                LiveChatActivity liveChatActivity = (LiveChatActivity) target2;
                int i3 = LiveChatActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(liveChatActivity, "this$0");
                // The static message list is cleared before the end-call ad is shown.
                LiveChatActivity.clearMessages();
                liveChatActivity.showEndCallAd();
                return;
        }
    }

    public EndCallDialogListener(AppCompatActivity activityBase, int i) {
        this.action = i;
        this.target = activityBase;
    }
}
