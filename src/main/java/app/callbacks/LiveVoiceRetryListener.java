package app.callbacks;

import actions.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * End-of-call ad callback for a live voice call: once the ad is done, the search for a new partner
 * starts again.
 */
public final class LiveVoiceRetryListener implements TalkActionCallback {
    public final LiveVoiceCallActivity activity;

    public LiveVoiceRetryListener(LiveVoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override // actions.TalkActionCallback
    public void onConfirm() {
        this.activity.goToFindAgain();
    }

    @Override // actions.TalkActionCallback
    public void onCancel() {
    }
}
