/*
 * Confirm/cancel callback from the chit-chat room screen: confirming opens ChatSearchActivity on
 * top of the room activity, and cancelling does nothing.
 */
package app.callbacks;

import android.content.Intent;

import actions.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.ChatSearchActivity;
import us.belbenor.randomchat.livetalk.activities.ChitChatRoomActivity;

public final class ChitChatSearchListener implements TalkActionCallback {
    public final ChitChatRoomActivity activity;

    public ChitChatSearchListener(ChitChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override // actions.TalkActionCallback
    public void onConfirm() {
        this.activity.startActivity(new Intent(this.activity, ChatSearchActivity.class));
    }

    @Override // actions.TalkActionCallback
    public void onCancel() {
    }
}
