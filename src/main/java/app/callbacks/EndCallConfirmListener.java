package app.callbacks;

import android.content.DialogInterface;

import app.interstitial.InterstitialAds;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Confirm button of the end-call dialog on the live voice screen.
 */
public final class EndCallConfirmListener implements DialogInterface.OnClickListener {
    public final LiveVoiceCallActivity activity;

    public EndCallConfirmListener(LiveVoiceCallActivity liveVoiceCallActivity) {
        this.activity = liveVoiceCallActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        LiveVoiceCallActivity liveVoiceCallActivity = this.activity;
        // isCallEnded is set and pending handler work is cleared before resources are released. The
        // interstitial step then runs with LiveVoiceRetryListener (find again once it closes).
        liveVoiceCallActivity.isCallEnded = true;
        liveVoiceCallActivity.mainHandler.removeCallbacksAndMessages(null);
        liveVoiceCallActivity.releaseResources();
        InterstitialAds.showAd(liveVoiceCallActivity, new LiveVoiceRetryListener(liveVoiceCallActivity), false);
    }
}
