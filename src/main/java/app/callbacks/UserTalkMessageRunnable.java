/*
 * Shows a given incoming message on the user talk screen and updates the partner's status line
 * around it.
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
 * Same steps as UserTalkOnlineRunnable, except the added message uses the given text instead of
 * the next script line.
 */
public final class UserTalkMessageRunnable implements Runnable {
    public final UserTalkActivity activity;
    /**
     * Shown as given; it is not trimmed or checked for empty.
     */
    public final String message;

    public UserTalkMessageRunnable(UserTalkActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        UserTalkBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // An unset binding throws UninitializedPropertyAccessException from the Kotlin
            // runtime, so the throw null is never reached.
            throw null;
        }
        // Both status updates happen in this one run with no wait between them, so the status ends
        // at "typing...".
        binding.statusText.setText("online");

        UserTalkAdapter adapter = this.activity.userTalkAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
            throw null;
        }
        // The time text is taken when the runnable runs, not when it was created.
        String currentTimeText = AppUtilsKt.currentTimeText();

        // The last argument is 4 here, while the script-line runnables pass 3.
        adapter.addMessage(new ChatMessage(message, currentTimeText, 1, 4));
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
        // The count is re-read after the add, so it scrolls to the new message: 6 items gives
        // position 5.
        messageList.scrollToPosition(adapter3.getItemCount() - 1);
        UserTalkBinding binding2 = this.activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.statusText.setText("typing...");
    }
}
