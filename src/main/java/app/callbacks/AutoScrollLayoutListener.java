/*
 * Scrolls the talk list again when its layout shrinks. As a layout-change listener it compares the
 * new and old bottom edges. When the bottom moved up and the adapter holds at least one item, it
 * posts a LayoutScrollTask to the RecyclerView with a 100 ms delay, so the scroll runs after the
 * new layout.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserTalkAdapter;
import app.capture.LayoutScrollTask;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

public final class AutoScrollLayoutListener implements View.OnLayoutChangeListener {
    public final UserTalkActivity activity;
    public final RecyclerView recyclerView;

    public AutoScrollLayoutListener(RecyclerView recyclerView, UserTalkActivity userTalkActivity) {
        this.activity = userTalkActivity;
        this.recyclerView = recyclerView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        UserTalkActivity userTalkActivity = this.activity;
        RecyclerView recyclerView = this.recyclerView;
        // The list got shorter (e.g. the keyboard opened): scroll again after layout settles.
        if (bottom < oldBottom) {
            UserTalkAdapter userTalkAdapter = userTalkActivity.userTalkAdapter;
            // An empty list has nothing to scroll to, so no task is posted.
            if (userTalkAdapter.getItemCount() != 0) {
                recyclerView.postDelayed(new LayoutScrollTask(recyclerView, 7, userTalkActivity), 100L);
            }
        }
    }
}
