package app.callbacks;

import android.content.Intent;

import actions.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

/**
 * Talk-action callback for the user detail screen. Cancel does nothing, and confirm opens the talk
 * screen, UserTalkActivity.
 */
public final class UserTalkNavigator implements TalkActionCallback {
    public final UserDetailActivity activity;

    public UserTalkNavigator(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }

    @Override // actions.TalkActionCallback
    public final void onCancel() {
    }

    @Override // actions.TalkActionCallback
    public final void onConfirm() {
        this.activity.startActivity(new Intent(this.activity, UserTalkActivity.class));
    }
}
