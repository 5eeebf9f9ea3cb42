package listeners;

import android.view.View;
import android.widget.Toast;

import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Report button of the live voice call's report sheet (kind 0, the only one): tells the user the
 * report is sent, releases the call and searches again.
 */
public final class VoiceReportClickListener implements View.OnClickListener {
    public final LiveVoiceCallActivity activity;

    public VoiceReportClickListener(LiveVoiceCallActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, "User reported successfully!", Toast.LENGTH_SHORT).show();
        activity.releaseResources();
        activity.goToFindAgain();
    }
}
