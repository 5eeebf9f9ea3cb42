package app.callbacks;

import android.content.DialogInterface;

/**
 * Button handler that only closes its dialog.
 */
public final class LiveFaceDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
