package app.callbacks;

import app.adapter.PhotoThumbAdapter;
import ui.binding.UserDetailBinding;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;

/**
 * Thumbnail tap handler. It passes the tapped position and a true flag straight to the detail
 * screen's photo slider.
 */
public final class UserPhotoSelectCallback implements PhotoThumbAdapter.OnThumbSelectListener {
    public final UserDetailActivity activity;

    public UserPhotoSelectCallback(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }

    @Override // app.adapter.PhotoThumbAdapter.OnThumbSelectListener
    public final void onThumbSelected(int position) {
        UserDetailBinding userDetailBinding = this.activity.binding;
        userDetailBinding.photoSlider.setCurrentItem(position, true);
    }
}
