/*
 * Reads the activity's binding and userTalkAdapter, both of which must be set, and has the same
 * body as OnlineSyncRunnable.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserTalkAdapter;
import ads.AppUtilsKt;
import layouts.UserTalkBinding;
import app.model.ChatMessage;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

/**
 * Marks the partner online, appends the next script line with the values 1 and 3, and gives the list
 * the last index.
 */
public final class UserTalkRefreshRunnable implements Runnable {
    public final UserTalkActivity activity;

    public UserTalkRefreshRunnable(UserTalkActivity userTalkActivity) {
        this.activity = userTalkActivity;
    }

    @Override
    public final void run() {
        UserTalkActivity userTalkActivity = this.activity;
        UserTalkBinding userTalkBinding = userTalkActivity.binding;
        if (userTalkBinding != null) {
            userTalkBinding.statusText.setText("online");
            UserTalkAdapter userTalkAdapter = userTalkActivity.userTalkAdapter;
            if (userTalkAdapter != null) {
                // The new item is added before the count is read below, so it is the item the list
                // scrolls to.
                userTalkAdapter.addMessage(new ChatMessage(UserTalkActivity.nextLine(userTalkActivity), AppUtilsKt.currentTimeText(), 1, 3));
                UserTalkBinding userTalkBinding2 = userTalkActivity.binding;
                if (userTalkBinding2 != null) {
                    RecyclerView recyclerView = userTalkBinding2.messageList;
                    UserTalkAdapter userTalkAdapter2 = userTalkActivity.userTalkAdapter;
                    if (userTalkAdapter2 != null) {
                        // The scroll index is the count minus one: 3 items after the append give
                        // index 2.
                        recyclerView.smoothScrollToPosition(userTalkAdapter2.getItemCount() - 1);
                    } else {
                        // Both fields are read again before each use. A null at any point throws
                        // UninitializedPropertyAccessException naming the property, and earlier
                        // steps are not rolled back.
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
