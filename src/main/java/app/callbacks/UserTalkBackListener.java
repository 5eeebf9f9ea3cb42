package app.callbacks;

import android.view.View;

import us.belbenor.randomchat.livetalk.model.UserProfile;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

/**
 * The talk screen's back button: leaves the talk for the profile it was opened with. Kind 0 is the
 * only kind.
 */
public final class UserTalkBackListener implements View.OnClickListener {
    public final int kind;
    public final UserTalkActivity activity;
    public final UserProfile.Info profile;

    public UserTalkBackListener(int kind, UserTalkActivity activity, UserProfile.Info profile) {
        this.kind = kind;
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
