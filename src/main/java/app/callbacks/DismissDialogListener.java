package app.callbacks;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;

/**
 * Both action values do the same thing: they close the dialog that was clicked.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        switch (i2) {
            case 0:
                int i3 = FaceCallActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                return;
            default:
                int i4 = LiveChatActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                return;
        }
    }
}
