/*
 * Shows the next scripted partner line on the user talk screen and scrolls to it, leaving the
 * status at "online".
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import ads.AppUtilsKt;
import app.adapter.UserTalkAdapter;
import app.model.ChatMessage;
import layouts.UserTalkBinding;
import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

public final class UserTalkScrollRunnable implements Runnable {
    public final UserTalkActivity activity;

    public UserTalkScrollRunnable(UserTalkActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        // Each read of binding or adapter throws UninitializedPropertyAccessException if it is
        // unset.
        UserTalkBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.statusText.setText("online");
        UserTalkAdapter adapter = this.activity.userTalkAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
            throw null;
        }

        // Uses the same line source and message values as UserTalkOnlineRunnable.
        String line = UserTalkActivity.nextLine(this.activity);
        adapter.addMessage(new ChatMessage(line, AppUtilsKt.currentTimeText(), 1, 3));
        UserTalkBinding binding3 = this.activity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RecyclerView messageList = binding3.messageList;
        UserTalkAdapter adapter3 = this.activity.userTalkAdapter;
        if (adapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
            throw null;
        }

        // Unlike the other two runnables, no "typing..." update follows, so the status stays
        // "online". With 2 items before the add, it scrolls to position 2.
        messageList.scrollToPosition(adapter3.getItemCount() - 1);
    }
}
