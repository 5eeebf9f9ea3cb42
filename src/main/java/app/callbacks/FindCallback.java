/*
 * Confirm opens FindActivity for a video call and passes along the room's online count. Cancel
 * does nothing, and the room screen is not finished in either case.
 */
package app.callbacks;

import android.content.Intent;

import actions.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.FaceRoomActivity;
import us.belbenor.randomchat.livetalk.activities.FindActivity;

public final class FindCallback implements TalkActionCallback {
    public final FaceRoomActivity activity;
    public final int onlineCount;

    public FindCallback(FaceRoomActivity faceRoomActivity, int onlineCount) {
        this.activity = faceRoomActivity;
        this.onlineCount = onlineCount;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        FaceRoomActivity faceRoomActivity = this.activity;
        Intent intent = new Intent(faceRoomActivity, FindActivity.class);
        intent.putExtra("feature", "video_call");
        // The count was captured when the callback was built, so later changes on the room screen
        // do not reach FindActivity.
        intent.putExtra("online", this.onlineCount);
        faceRoomActivity.startActivity(intent);
    }
}
