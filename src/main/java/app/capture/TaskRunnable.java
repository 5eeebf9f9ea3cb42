package app.capture;

import app.callbacks.FindDiffTask;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.TickerAdBinding;
import us.belbenor.randomchat.livetalk.activities.FindActivity;

/**
 * Shows FindActivity's current online count on its ticker (posted by FindDiffTask); target must
 * be that FindActivity.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int mode, Object delegate) {
        this.kind = mode;
        this.target = delegate;
    }

    @Override public void run() {
        switch (kind) {
            default: {
                FindActivity activity = (FindActivity) target;
                int delay = FindDiffTask.START_DELAY;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TickerAdBinding binding = activity.binding;
                // A null binding is reported as "binding" and then raises a NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.ticker.setText(String.valueOf(activity.onlineCount));
                return;
            }
        }
    }
}
