/*
 * Works on the activity's binding and userTalkAdapter, which must both be set, and has the same
 * body as UserTalkRefreshRunnable.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserTalkAdapter;
import ads.AppUtilsKt;
import layouts.UserTalkBinding;
import app.model.ChatMessage;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

/**
 * Marks the partner online, appends the next script line, and gives the list the
 * last index.
 */
public final class OnlineSyncRunnable implements Runnable {
    public final UserTalkActivity activity;

    public OnlineSyncRunnable(UserTalkActivity userTalkActivity) {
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
                // The message carries the activity's next line, the current time text and the
                // values 1 and 3. It is added before the count is read below, so the scroll target
                // includes it.
                userTalkAdapter.addMessage(new ChatMessage(UserTalkActivity.nextLine(userTalkActivity), AppUtilsKt.currentTimeText(), 1, 3));
                UserTalkBinding userTalkBinding2 = userTalkActivity.binding;
                if (userTalkBinding2 != null) {
                    RecyclerView recyclerView = userTalkBinding2.messageList;
                    UserTalkAdapter userTalkAdapter2 = userTalkActivity.userTalkAdapter;
                    if (userTalkAdapter2 != null) {
                        // With 5 items after the append the list scrolls to index 4.
                        recyclerView.smoothScrollToPosition(userTalkAdapter2.getItemCount() - 1);
                    } else {
                        // Each field is read again and checked again before use. A null at any
                        // point throws UninitializedPropertyAccessException naming the missing
                        // property, and the steps already done stay done.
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
