/*
 * One click listener class shared by two screens and picked by kind. With 0 the host is treated as
 * InfoActivity and the terms link is opened in a viewer; any other value treats the host as
 * VoiceCallActivity and calls onCallEndClick. A host that does not match its kind fails the cast
 * with ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.InfoActivity;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

public final class InfoOrCallClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    public InfoOrCallClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                VoiceCallActivity voiceCallActivity = (VoiceCallActivity) this.host;
                voiceCallActivity.onCallEndClick();
                return;
            case 0:
                InfoActivity infoActivity = (InfoActivity) this.host;
                String termsLink = infoActivity.getResources().getString(R.string.terms_link);
                try {
                    infoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(termsLink)));
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
