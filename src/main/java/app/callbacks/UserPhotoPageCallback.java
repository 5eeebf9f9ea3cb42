/*
 * Keeps the thumbnail strip in step with the main photo pager. On each page selection it scrolls
 * the strip to that position and moves the highlight from the old thumbnail to the new one.
 */
package app.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import app.adapter.PhotoThumbAdapter;
import ui.binding.UserDetailBinding;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;

public final class UserPhotoPageCallback extends ViewPager2.OnPageChangeCallback {
    public final UserDetailActivity activity;

    public UserPhotoPageCallback(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        UserDetailActivity userDetailActivity = this.activity;
        UserDetailBinding userDetailBinding = userDetailActivity.binding;
        userDetailBinding.photoThumbs.smoothScrollToPosition(position);
        PhotoThumbAdapter thumbAdapter = userDetailActivity.userPhotoThumbAdapter;
        int previousPosition = thumbAdapter.selectedPosition;
        // The old position is read before selectedPosition is overwritten; otherwise the unselect
        // notice would go to the new item.
        thumbAdapter.notifyItemChanged(previousPosition, "unselect");
        thumbAdapter.selectedPosition = position;
        thumbAdapter.notifyItemChanged(position, "select");
    }
}
