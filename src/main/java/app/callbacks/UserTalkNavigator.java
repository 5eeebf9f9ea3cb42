package app.callbacks;

import android.content.Intent;

import callback.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

/**
 * Talk-action callback for the user detail screen. Dismissing does nothing, and opening the talk
 * starts UserTalkActivity.
 */
public final class UserTalkNavigator implements TalkActionCallback {
    public final UserDetailActivity activity;

    public UserTalkNavigator(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }

    @Override // callback.TalkActionCallback
    public final void onDismissed() {
    }

    @Override // callback.TalkActionCallback
    public final void openUserTalk() {
        this.activity.startActivity(new Intent(this.activity, (Class<?>) UserTalkActivity.class));
    }
}
