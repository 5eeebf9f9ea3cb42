/*
 * Confirm starts UserDetailActivity from the user screen with a plain intent and no extras. Cancel
 * does nothing, and the user screen stays open either way.
 */
package app.callbacks;

import android.content.Intent;

import actions.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.UserActivity;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;

public final class UserDetailCallback implements TalkActionCallback {
    public final UserActivity activity;

    public UserDetailCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        UserActivity userActivity = this.activity;
        userActivity.startActivity(new Intent(userActivity, UserDetailActivity.class));
    }
}
