/*
 * Click listener reused by two screens and chosen by kind. With 0 it casts the host to
 * InfoActivity and calls onOptionClick; any other value casts it to UserTalkActivity and calls
 * onSendClick. A host that does not match its kind fails the cast with ClassCastException.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import us.belbenor.randomchat.livetalk.activities.InfoActivity;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

public final class InfoOrTalkClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    public InfoOrTalkClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                UserTalkActivity userTalkActivity = (UserTalkActivity) this.host;
                userTalkActivity.onSendClick();
                return;
            case 0:
                InfoActivity infoActivity = (InfoActivity) this.host;
                infoActivity.onOptionClick();
                return;
        }
    }
}
