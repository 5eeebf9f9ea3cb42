package tasks;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

/**
 * Shows the recorded voice call's "call ended" dialog on the UI thread (target = the
 * VoiceCallActivity, payload = the builder) and keeps it as the activity's callEndedDialog. kind is
 * 3 for that, the only use.
 */
public final class DialogShowTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public DialogShowTask(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        VoiceCallActivity activity = (VoiceCallActivity) this.target;
        (activity.callEndedDialog = ((MaterialAlertDialogBuilder) this.payload).create()).show();
    }
}
