/*
 * Confirm starts VoiceCallActivity from the user detail screen with a plain intent and no extras.
 * Cancel does nothing, and the detail screen stays open.
 */
package app.callbacks;

import android.content.Intent;

import actions.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

public final class VoiceCallCallback implements TalkActionCallback {
    public final UserDetailActivity activity;

    public VoiceCallCallback(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        UserDetailActivity userDetailActivity = this.activity;
        userDetailActivity.startActivity(new Intent(userDetailActivity, VoiceCallActivity.class));
    }
}
