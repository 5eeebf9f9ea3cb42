package app.callbacks;

import android.content.Intent;

import java.util.ArrayList;

import actions.TalkActionCallback;
import model.MediaItem;
import ui.binding.UserDetailBinding;
import state.AppState;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;
import us.belbenor.randomchat.livetalk.activities.UserViewActivity;

/**
 * Confirm stores the photo list for UserViewActivity and opens it at the page now shown.
 */
public final class UserViewCallback implements TalkActionCallback {
    public final UserDetailActivity activity;

    public UserViewCallback(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        ArrayList<MediaItem> arrayList = this.activity.photoItems;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        // The same list object is shared, not copied, so later changes to photoItems show up in
        // AppState.mediaList.
        AppState.mediaList = arrayList;
        UserDetailActivity userDetailActivity = this.activity;
        Intent intent = new Intent(userDetailActivity, UserViewActivity.class);
        UserDetailBinding userDetailBinding = userDetailActivity.binding;
        if (userDetailBinding != null) {
            // Passes the pager's current page, so the viewer opens on the same photo.
            intent.putExtra("position", userDetailBinding.photoSlider.getCurrentItem());
            userDetailActivity.startActivity(intent);
            return;
        }

        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
