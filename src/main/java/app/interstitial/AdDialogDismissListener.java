package app.interstitial;

import android.content.DialogInterface;

import actions.TalkActionCallback;

/**
 * Closing the in-house interstitial dialog lets the caller go on.
 */
public final class AdDialogDismissListener implements DialogInterface.OnDismissListener {
    public final TalkActionCallback callback;

    public AdDialogDismissListener(TalkActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        callback.onConfirm();
    }
}
