package app.callbacks;

import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;
import views.UserTalkBinding;

/**
 * First scheduled step of the chat sequence. It switches the status to "online".
 */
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
        ((MaterialTextView) userTalkBinding.statusText).setText("online");
        // The sync job is launched after the status text changes, with the activity passed in.
        t5.e_2.j(eg.b0_2.a(eg.m0_2.b), new UserTalkSyncJob(this.activity, null));
    }
}
