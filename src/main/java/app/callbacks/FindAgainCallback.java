/*
 * Confirm handler for the find-again prompt that routes on the activity's feature string. Every
 * path ends by finishing the find-again screen, and onCancel does nothing.
 */
package app.callbacks;

import android.content.Intent;

import actions.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.ChatSearchActivity;
import us.belbenor.randomchat.livetalk.activities.FindActivity;
import us.belbenor.randomchat.livetalk.activities.FindAgainActivity;

public final class FindAgainCallback implements TalkActionCallback {
    public final FindAgainActivity activity;

    public FindAgainCallback(FindAgainActivity findAgainActivity) {
        this.activity = findAgainActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        Intent intent;
        FindAgainActivity findAgainActivity = this.activity;
        String feature = findAgainActivity.feature;
        // "chat" opens the chat search, "video_call" and "audio_call" open the finder, anything else just closes
        int hashCode = feature.hashCode();
        if (hashCode != -1618365534) {
            if (hashCode != 3052376) {
                if (hashCode != 1548848423 || !feature.equals("audio_call")) {
                    findAgainActivity.finish();
                    return;
                }
            } else if (feature.equals("chat")) {
                intent = new Intent(findAgainActivity, ChatSearchActivity.class);
                findAgainActivity.startActivity(intent);
                findAgainActivity.finish();
                return;
            } else {
                findAgainActivity.finish();
                return;
            }
        } else if (!feature.equals("video_call")) {
            findAgainActivity.finish();
            return;
        }

        // Reached for both "video_call" and "audio_call". The activity's own feature is passed on
        // unchanged, so FindActivity learns which kind of call was chosen.
        Intent findIntent = new Intent(findAgainActivity, FindActivity.class);
        findIntent.putExtra("feature", findAgainActivity.feature);
        findAgainActivity.startActivity(findIntent);
        findAgainActivity.finish();
    }
}
