/*
 * Timeline step that posts the next scripted line as a chat message and scrolls the list to it. It
 * then sets the header back to typing..., so the last status it leaves is typing.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import ads.AppUtilsKt;
import app.adapter.UserTalkAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.model.ChatMessage;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;
import layouts.UserTalkBinding;

public final class UserTalkTypingTask implements Runnable {
    public final UserTalkActivity activity;

    public UserTalkTypingTask(UserTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserTalkBinding userTalkBinding = this.activity.binding;
        UserTalkBinding userTalkBinding2 = null;
        if (userTalkBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            userTalkBinding = null;
        }
        // The header reads online only while the message is being added; the final step of run
        // switches it back to typing....
        userTalkBinding.statusText.setText("online");
        UserTalkAdapter adapter = this.activity.userTalkAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
            adapter = null;
        }
        // The text comes from UserTalkActivity.nextLine and the time from
        // AppUtilsKt.currentTimeText. Both the adapter and the binding must exist, or their
        // initialization checks throw.
        adapter.addMessage(new ChatMessage(UserTalkActivity.nextLine(this.activity), AppUtilsKt.currentTimeText(), 1, 3));
        UserTalkBinding userTalkBinding3 = this.activity.binding;
        if (userTalkBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            userTalkBinding3 = null;
        }
        RecyclerView recyclerView = userTalkBinding3.messageList;
        UserTalkAdapter adapter2 = this.activity.userTalkAdapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
            adapter2 = null;
        }
        // getItemCount() - 1 is the entry just added. For example, 5 items gives position 4.
        // addMessage runs first, so the count is at least 1.
        recyclerView.smoothScrollToPosition(adapter2.getItemCount() - 1);
        UserTalkBinding userTalkBinding4 = this.activity.binding;
        if (userTalkBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            userTalkBinding2 = userTalkBinding4;
        }
        userTalkBinding2.statusText.setText("typing...");
    }
}
