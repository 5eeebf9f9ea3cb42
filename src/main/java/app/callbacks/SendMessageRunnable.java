/*
 * Adds the text passed at construction to the chat list, with the current time text and the values
 * 1 and 4, and scrolls the list to it. The status line ends up reading "typing...". The activity's
 * binding and userTalkAdapter must both be set, and each is read again at every step.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserTalkAdapter;
import ads.AppUtilsKt;
import layouts.UserTalkBinding;
import app.model.ChatMessage;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

public final class SendMessageRunnable implements Runnable {
    public final UserTalkActivity activity;
    public final String message;

    public SendMessageRunnable(UserTalkActivity userTalkActivity, String message) {
        this.activity = userTalkActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        UserTalkActivity userTalkActivity = this.activity;
        UserTalkBinding userTalkBinding = userTalkActivity.binding;
        if (userTalkBinding != null) {
            // Set to "online" first, and replaced by "typing..." at the end of the same run.
            userTalkBinding.statusText.setText("online");
            UserTalkAdapter userTalkAdapter = userTalkActivity.userTalkAdapter;
            if (userTalkAdapter != null) {
                // The last value is 4 here, where the runnables that add the next script line pass
                // 3.
                userTalkAdapter.addMessage(new ChatMessage(this.message, AppUtilsKt.currentTimeText(), 1, 4));
                UserTalkBinding userTalkBinding2 = userTalkActivity.binding;
                if (userTalkBinding2 != null) {
                    RecyclerView recyclerView = userTalkBinding2.messageList;
                    UserTalkAdapter userTalkAdapter2 = userTalkActivity.userTalkAdapter;
                    if (userTalkAdapter2 != null) {
                        // After the append the last index is the count minus one: 8 items give
                        // index 7.
                        recyclerView.smoothScrollToPosition(userTalkAdapter2.getItemCount() - 1);
                        UserTalkBinding userTalkBinding3 = userTalkActivity.binding;
                        if (userTalkBinding3 != null) {
                            // The status is left reading "typing..." once the message has been
                            // added.
                            userTalkBinding3.statusText.setText("typing...");
                        } else {
                            // Each failed check throws UninitializedPropertyAccessException naming
                            // the property. Steps that already ran, such as the added message, are
                            // not undone.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
