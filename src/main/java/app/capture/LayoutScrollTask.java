/*
 * Runnable that, when run, reads the item count of the adapter for the activity chosen by kind and
 * scrolls the given RecyclerView to the last index.
 */
package app.capture;

import androidx.recyclerview.widget.RecyclerView;

import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

/**
 * Scrolls a chat list to its last message. Kind 4: the live chat's list; kind 7: the talk screen's.
 */
public final class LayoutScrollTask implements Runnable {
    public final RecyclerView recyclerView;
    public final int kind;
    public final Object activity;

    public LayoutScrollTask(RecyclerView recyclerView, int kind, Object activity) {
        this.recyclerView = recyclerView;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any kind other than 4 is cast to UserTalkActivity, and a mismatched activity throws
        // ClassCastException. The count is read when run executes, so rows added after posting are
        // included.
        int count = kind == 4 ? ((LiveChatActivity) activity).liveChatAdapter.getItemCount()
                : ((UserTalkActivity) activity).userTalkAdapter.getItemCount();
        // Ten items scroll to position 9.
        recyclerView.scrollToPosition(count - 1);
    }
}
