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
    public DispatchRunnable(Object k, int mode, Object v) {
        this.kind = mode;
        this.first = k;
        this.second = v;
    }

    @Override public void run() {
        int mode = kind;
        Object k = first;
        Object v = second;
        switch (mode) {
            default: {
                FaceCallActivity activity = (FaceCallActivity) k;
                MaterialAlertDialogBuilder builder = (MaterialAlertDialogBuilder) v;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(builder, "$builder");
                (activity.confirmDialog = builder.create()).show();
                return;
            }
        }
    }
}
