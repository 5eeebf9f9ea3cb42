/*
 * Runnable that shows the peer of UserTalkActivity as online, appends a message built from
 * UserTalkActivity.nextLine and the current time text, and then scrolls the message list to its
 * end. It needs the activity's binding and userTalkAdapter to be set; if either is unset,
 * UninitializedPropertyAccessException is thrown.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserTalkAdapter;
import kotlin.jvm.internal.Intrinsics;
import layouts.UserTalkBinding;
import app.model.ChatMessage;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;
import ads.AppUtilsKt;

public final class OnlineStatusRefresher implements Runnable {
    public final UserTalkActivity activity;

    public OnlineStatusRefresher(UserTalkActivity userTalkActivity) {
        this.activity = userTalkActivity;
    }

    @Override
    public final void run() {
        UserTalkActivity userTalkActivity = this.activity;
        UserTalkBinding userTalkBinding = userTalkActivity.binding;
        UserTalkAdapter userTalkAdapter = null;
        if (userTalkBinding != null) {
            // The status text is changed first, so it already reads "online" even if the adapter
            // check below throws.
            userTalkBinding.statusText.setText("online");
            UserTalkAdapter userTalkAdapter2 = userTalkActivity.userTalkAdapter;
            if (userTalkAdapter2 != null) {
                userTalkAdapter2.addMessage(new ChatMessage(UserTalkActivity.nextLine(userTalkActivity), AppUtilsKt.currentTimeText(), 1, 3));
                UserTalkBinding userTalkBinding2 = userTalkActivity.binding;
                if (userTalkBinding2 != null) {
                    RecyclerView recyclerView = userTalkBinding2.messageList;
                    UserTalkAdapter userTalkAdapter3 = userTalkActivity.userTalkAdapter;
                    if (userTalkAdapter3 != null) {
                        userTalkAdapter = userTalkAdapter3;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
                        throw null;
                    }
                    // Scrolls to the last index: with 6 items after the add, that is position 5.
                    // Both binding and the adapter are read again from the activity before
                    // scrolling.
                    recyclerView.smoothScrollToPosition(userTalkAdapter.getItemCount() - 1);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
            throw null;
        }
        // Reached when binding is unset at the start; nothing on screen has changed at that point.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
