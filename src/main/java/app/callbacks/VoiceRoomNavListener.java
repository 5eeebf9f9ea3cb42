/*
 * Confirm/cancel callback from the voice room list: confirming opens FindActivity for the
 * audio_call feature and passes the online count captured when the listener was built; cancelling
 * does nothing.
 */
package app.callbacks;

import android.content.Intent;

import actions.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.FindActivity;
import us.belbenor.randomchat.livetalk.activities.VoiceRoomActivity;

public final class VoiceRoomNavListener implements TalkActionCallback {
    public final VoiceRoomActivity activity;
    public final int online;

    public VoiceRoomNavListener(VoiceRoomActivity activity, int online) {
        this.activity = activity;
        // The count is fixed at construction, so a later change made by the presence task does not
        // reach the extra.
        this.online = online;
    }

    @Override // actions.TalkActionCallback
    public void onConfirm() {
        Intent intent = new Intent(this.activity, FindActivity.class);
        intent.putExtra("feature", "audio_call");
        intent.putExtra("online", this.online);
        this.activity.startActivity(intent);
    }

    @Override // actions.TalkActionCallback
    public void onCancel() {
    }
}
