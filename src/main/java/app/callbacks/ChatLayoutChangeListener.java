/*
 * Watches the chat list's layout and, when its bottom edge moves up and there are messages, posts
 * a delayed scroll task for the list.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.adapter.LiveChatAdapter;
import app.capture.LayoutScrollTask;

import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;

public final class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final LiveChatActivity chatActivity;
    public final RecyclerView recyclerView;

    public ChatLayoutChangeListener(RecyclerView recyclerView, LiveChatActivity chatActivity) {
        this.chatActivity = chatActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LiveChatActivity activity = chatActivity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        View chatList = recyclerView;

        // Both checks throw NullPointerException if the listener was built with nulls.
        Intrinsics.checkNotNullParameter(chatList, "$this_apply");
        // The layout shrank (e.g. the keyboard opened): scroll the messages shortly afterwards
        if (bottom < oldBottom) {
            LiveChatAdapter adapter = activity.liveChatAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("liveChatAdapter");
                throw null;
            }
            // An empty list posts nothing. For example, a bottom going from 1800 to 1100 with 3
            // messages posts the task, while a growing or unchanged bottom never does.
            if (adapter.getItemCount() != 0) {
                // Queued on the list's view to run about 100 ms later. Each qualifying shrink
                // posts a separate task.
                chatList.postDelayed(new LayoutScrollTask(recyclerView, 4, activity), 100);
            }
        }
    }

}
