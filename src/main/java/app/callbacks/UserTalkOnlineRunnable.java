/*
 * Shows the next scripted partner line on the user talk screen and updates the status text around
 * it.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import ads.AppUtilsKt;
import app.adapter.UserTalkAdapter;
import app.model.ChatMessage;
import layouts.UserTalkBinding;
import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

/**
 * Shows the partner as online, adds a message whose text is the next script line, scrolls to it,
 * then switches the status to "typing...".
 */
public final class UserTalkOnlineRunnable implements Runnable {
    /**
     * The screen whose binding, adapter and script line source are read.
     */
    public final UserTalkActivity activity;

    public UserTalkOnlineRunnable(UserTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserTalkBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // Thrown when binding is unset; the throw null is unreachable.
            throw null;
        }
        binding.statusText.setText("online");
        UserTalkAdapter adapter = this.activity.userTalkAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
            throw null;
        }
        // nextLine is called exactly once per run, so each run shows one script line.
        String line = UserTalkActivity.nextLine(this.activity);

        // The values 1 and 3 are the same ones UserTalkScrollRunnable uses.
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
        // The count is taken after addMessage: with 3 items before, it scrolls to position 3.
        messageList.scrollToPosition(adapter3.getItemCount() - 1);
        UserTalkBinding binding2 = this.activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The status is left at "typing..." when the run ends.
        binding2.statusText.setText("typing...");
    }
}
