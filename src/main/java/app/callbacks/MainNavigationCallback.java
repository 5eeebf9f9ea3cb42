/*
 * Opens the screen that MainActivity asked for once the talk action is confirmed, using the
 * activity's permissionMode to choose it; cancel does nothing.
 */
package app.callbacks;

import android.content.Intent;

import actions.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.ChitChatRoomActivity;
import us.belbenor.randomchat.livetalk.activities.FaceRoomActivity;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.activities.UserActivity;
import us.belbenor.randomchat.livetalk.activities.VoiceRoomActivity;

public final class MainNavigationCallback implements TalkActionCallback {
    public final MainActivity activity;

    public MainNavigationCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConfirm() {
        MainActivity mainActivity = this.activity;
        // Mapping: 0 opens FaceRoomActivity, 1 ChitChatRoomActivity, 2 VoiceRoomActivity and 3
        // UserActivity. Any other value, such as 4 or -1, returns before startActivity, so no
        // screen opens. The mode is read when the user confirms, not when this callback is
        // created.
        int mode = mainActivity.permissionMode;
        Intent intent = null;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        intent = new Intent(mainActivity, UserActivity.class);
                    } else {
                        return;
                    }
                } else {
                    intent = new Intent(mainActivity, VoiceRoomActivity.class);
                }
            } else {
                intent = new Intent(mainActivity, ChitChatRoomActivity.class);
            }
        } else {
            intent = new Intent(mainActivity, FaceRoomActivity.class);
        }
        mainActivity.startActivity(intent);
    }

    @Override
    public final void onCancel() {
    }
}
