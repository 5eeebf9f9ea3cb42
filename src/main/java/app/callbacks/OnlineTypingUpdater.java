/*
 * Runnable for UserTalkActivity that first marks the peer "online", appends one chat item from
 * UserTalkActivity.nextLine with the current time text, scrolls to the newest item and finally
 * switches the status label to "typing...". Within one run the label passes through "online" and
 * ends on "typing...".
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserTalkAdapter;
import kotlin.jvm.internal.Intrinsics;
import layouts.UserTalkBinding;
import app.model.ChatMessage;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;
import ads.AppUtilsKt;

public final class OnlineTypingUpdater implements Runnable {
    public final UserTalkActivity activity;

    public OnlineTypingUpdater(UserTalkActivity userTalkActivity) {
        this.activity = userTalkActivity;
    }

    @Override
    public final void run() {
        UserTalkActivity userTalkActivity = this.activity;
        UserTalkBinding userTalkBinding = userTalkActivity.binding;
        UserTalkAdapter userTalkAdapter = null;
        if (userTalkBinding != null) {
            // Same first step as OnlineStatusUpdater; the label is written over at the end of a
            // run that completes.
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
                    // The target index is the item count minus one, for example 9 for 10 items.
                    recyclerView.smoothScrollToPosition(userTalkAdapter.getItemCount() - 1);
                    UserTalkBinding userTalkBinding3 = userTalkActivity.binding;
                    if (userTalkBinding3 != null) {
                        // Set last, after the item is added and the scroll has started, so a run
                        // that completes leaves the label reading "typing...".
                        userTalkBinding3.statusText.setText("typing...");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // If binding or the adapter is unset, the run ends with
            // UninitializedPropertyAccessException, and the steps already done, such as the
            // "online" label, stay in place.
            Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
