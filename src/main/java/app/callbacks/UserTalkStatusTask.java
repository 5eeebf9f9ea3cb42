/*
 * First step of the chat timeline, run 500 ms after the response arrives: it sets the header
 * status to online and launches a SendMessageJob for the activity.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;
import layouts.UserTalkBinding;

public final class UserTalkStatusTask implements Runnable {
    public final UserTalkActivity activity;

    public UserTalkStatusTask(UserTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserTalkBinding userTalkBinding = this.activity.binding;
        if (userTalkBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            userTalkBinding = null;
        }
        userTalkBinding.statusText.setText("online");
        new SendMessageJob(this.activity).launch();
    }
}
