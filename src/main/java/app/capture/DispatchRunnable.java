package app.capture;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;

/**
 * Shows the recorded video call's "call ended" dialog built by VideoEndListener (first = the
 * FaceCallActivity, second = the builder) and keeps it as the activity's confirmDialog.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument order is first object, mode, second object, unlike the other runnables.
     */
    public DispatchRunnable(Object first, int mode, Object second) {
        this.kind = mode;
        this.first = first;
        this.second = second;
    }

    @Override public void run() {
        switch (kind) {
            default: {
                FaceCallActivity activity = (FaceCallActivity) first;
                MaterialAlertDialogBuilder builder = (MaterialAlertDialogBuilder) second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(builder, "$builder");
                (activity.confirmDialog = builder.create()).show();
                return;
            }
        }
    }
}
