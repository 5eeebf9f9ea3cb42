/*
 * Opens UserViewActivity from UserTalkActivity when a photo in the chat list is clicked, passing
 * the clicked photo's url.
 */
package app.callbacks;

import android.content.Intent;

import app.adapter.UserTalkAdapter;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;
import us.belbenor.randomchat.livetalk.activities.UserViewActivity;

public final class PhotoViewCallback implements UserTalkAdapter.PhotoClickListener {
    public final UserTalkActivity activity;

    public PhotoViewCallback(UserTalkActivity userTalkActivity) {
        this.activity = userTalkActivity;
    }

    @Override
    public final void onPhotoClick(String url) {
        UserTalkActivity userTalkActivity = this.activity;
        Intent intent = new Intent(userTalkActivity, UserViewActivity.class);
        // The url is sent under the "photoUri" key; a null url is stored as null.
        intent.putExtra("photoUri", url);
        userTalkActivity.startActivity(intent);
    }
}
