/*
 * Runnable for UserTalkActivity that follows the same path as the other online updaters, except
 * that the chat item's content comes from a url given to the constructor rather than from
 * nextLine. The activity's binding and userTalkAdapter are read when run is called, and both must
 * be set.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserTalkAdapter;
import kotlin.jvm.internal.Intrinsics;
import layouts.UserTalkBinding;
import app.model.ChatMessage;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;
import ads.AppUtilsKt;

/**
 * Marks the peer online and adds a chat item for the given photoUrl. It then passes the index of the
 * last item to the message list.
 */
public final class UserOnlineUpdater implements Runnable {
    public final UserTalkActivity activity;
    /**
     * Stored unchanged and used as the chat item's text argument on each run; running the same
     * instance again adds another item with the same url.
     */
    public final String photoUrl;

    public UserOnlineUpdater(UserTalkActivity userTalkActivity, String photoUrl) {
        this.activity = userTalkActivity;
        this.photoUrl = photoUrl;
    }

    @Override
    public final void run() {
        UserTalkActivity userTalkActivity = this.activity;
        UserTalkBinding userTalkBinding = userTalkActivity.binding;
        UserTalkAdapter userTalkAdapter = null;
        if (userTalkBinding != null) {
            // The label changes to "online" before the adapter is checked, so it stays changed if
            // that check throws.
            userTalkBinding.statusText.setText("online");
            UserTalkAdapter userTalkAdapter2 = userTalkActivity.userTalkAdapter;
            if (userTalkAdapter2 != null) {
                // Uses the constructor's photoUrl, and passes 4 where the other online updaters pass
                // 3.
                userTalkAdapter2.addMessage(new ChatMessage(this.photoUrl, AppUtilsKt.currentTimeText(), 1, 4));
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
                    // With 4 items after the add, the list scrolls to index 3.
                    recyclerView.smoothScrollToPosition(userTalkAdapter.getItemCount() - 1);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
            throw null;
        }
        // Reached when binding is unset; no item is added and the label is not changed.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
