package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserTalkAdapter;
import kotlin.jvm.internal.Intrinsics;
import layouts.UserTalkBinding;
import app.model.ChatMessage;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;
import ads.AppUtilsKt;

/**
 * Marks the peer online and adds a chat item for the given userId. It then passes the index of the
 * last item to the message list.
 */
public final class UserOnlineUpdater implements Runnable {
    public final UserTalkActivity activity;
    public final String userId;

    public UserOnlineUpdater(UserTalkActivity userTalkActivity, String str) {
        this.activity = userTalkActivity;
        this.userId = str;
    }

    @Override
    public final void run() {
        UserTalkActivity userTalkActivity = this.activity;
        UserTalkBinding userTalkBinding = userTalkActivity.binding;
        UserTalkAdapter userTalkAdapter = null;
        // binding and adapter are lateinit. An unassigned one throws
        // UninitializedPropertyAccessException, and the throw null after it is never reached.
        if (userTalkBinding != null) {
            userTalkBinding.statusText.setText("online");
            UserTalkAdapter userTalkAdapter2 = userTalkActivity.userTalkAdapter;
            if (userTalkAdapter2 != null) {
                // Uses the constructor's userId, and passes 4 where the other online updaters pass
                // 3.
                userTalkAdapter2.addMessage(new ChatMessage(this.userId, AppUtilsKt.currentTimeText(), 1, 4));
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
                    // The count includes the new item. With 6 items this passes 5.
                    recyclerView.smoothScrollToPosition(userTalkAdapter.getItemCount() - 1);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
