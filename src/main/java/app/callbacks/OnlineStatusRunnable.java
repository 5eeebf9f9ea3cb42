/*
 * Sets the activity's status text to "online" and then launches a SendMessageJob for the same
 * activity. The activity's binding must already be set, or run throws
 * UninitializedPropertyAccessException naming "binding" and no job starts. The body matches
 * StatusLaunchRunnable's.
 */
package app.callbacks;

import layouts.UserTalkBinding;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

public final class OnlineStatusRunnable implements Runnable {
    public final UserTalkActivity activity;

    public OnlineStatusRunnable(UserTalkActivity userTalkActivity) {
        this.activity = userTalkActivity;
    }

    @Override
    public final void run() {
        UserTalkActivity userTalkActivity = this.activity;
        UserTalkBinding userTalkBinding = userTalkActivity.binding;
        if (userTalkBinding != null) {
            userTalkBinding.statusText.setText("online");
            new SendMessageJob(userTalkActivity).launch();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
