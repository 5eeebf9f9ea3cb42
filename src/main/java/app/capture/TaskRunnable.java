/*
 * Copies a FindActivity's onlineCount into its ticker text, and every kind value takes the same
 * path.
 */
package app.capture;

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

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void run() {
        switch (kind) {
            default: {
                FindActivity activity = (FindActivity) target;
                // A null target fails here with an exception naming "this$0".
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TickerAdBinding binding = activity.binding;
                if (binding == null) {
                    // This call always throws, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The count is shown as plain decimal text, so 12 appears as "12".
                binding.ticker.setText(String.valueOf(activity.onlineCount));
                return;
            }
        }
    }
}
