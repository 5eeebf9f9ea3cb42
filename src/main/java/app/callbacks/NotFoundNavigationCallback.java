/*
 * Decides where NotFoundActivity goes when its talk action is confirmed, based on its feature
 * string, and finishes the activity on every path. Cancel does nothing.
 */
package app.callbacks;

import android.content.Intent;

import actions.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.ChatSearchActivity;
import us.belbenor.randomchat.livetalk.activities.FindActivity;
import us.belbenor.randomchat.livetalk.activities.NotFoundActivity;

public final class NotFoundNavigationCallback implements TalkActionCallback {
    public final NotFoundActivity activity;

    public NotFoundNavigationCallback(NotFoundActivity notFoundActivity) {
        this.activity = notFoundActivity;
    }

    @Override
    public final void onConfirm() {
        Intent intent;
        NotFoundActivity notFoundActivity = this.activity;
        // feature must not be null, because hashCode is called on it directly.
        String feature = notFoundActivity.feature;
        // Each hash case is checked again with equals, so a different string that has the same
        // hash only finishes. "chat" opens ChatSearchActivity, "video_call" and "audio_call" break
        // out to open FindActivity, and anything else, such as "voice", only finishes.
        switch (feature.hashCode()) {
            case -1618365534:
                if (!feature.equals("video_call")) {
                    notFoundActivity.finish();
                    return;
                }
                break;
            case 3052376:
                if (feature.equals("chat")) {
                    intent = new Intent(notFoundActivity, ChatSearchActivity.class);
                    notFoundActivity.startActivity(intent);
                    notFoundActivity.finish();
                    return;
                }
                notFoundActivity.finish();
                return;
            case 1548848423:
                if (!feature.equals("audio_call")) {
                    notFoundActivity.finish();
                    return;
                }
                break;
            default:
                notFoundActivity.finish();
                return;
        }
        intent = new Intent(notFoundActivity, FindActivity.class);
        // The feature string is passed along as the "feature" extra, so FindActivity receives
        // "video_call" or "audio_call".
        intent.putExtra("feature", notFoundActivity.feature);
        notFoundActivity.startActivity(intent);
        notFoundActivity.finish();
    }

    @Override
    public final void onCancel() {
    }
}
