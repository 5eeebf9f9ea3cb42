package app.callbacks;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;

/**
 * Button handler that only closes its dialog.
 */
public final class LiveFaceDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = LiveFaceCallActivity.defaultCode;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
    }
}
