package app.callbacks;

import app.capture.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Dialog callback for a voice call. Confirming restarts the search for a new partner.
 */
public final class LiveVoiceRetryListener implements TalkActionCallback {
    public final LiveVoiceCallActivity activity;

    public LiveVoiceRetryListener(LiveVoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override // app.capture.TalkActionCallback
    public void onConfirm() {
        int i = LiveVoiceCallActivity.DEFAULT_VALUE;
        this.activity.goToFindAgain();
    }

    @Override // app.capture.TalkActionCallback
    public void onCancel() {
    }
}
