package chat;

import android.view.View;

import us.belbenor.randomchat.livetalk.activities.MainActivity;

/**
 * Main screen entry rows that only ask for permissions: kind 4 is the chat room (profiles) row.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ChatClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.requestChatRoomPermissions(this.activity);
    }
}
