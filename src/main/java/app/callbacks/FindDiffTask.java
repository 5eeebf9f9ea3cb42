/*
 * Timer task that moves the find screen's shown online count by a random step, bounded by the
 * Remote Config value "diff", which is read again on every run.
 */
package app.callbacks;

import java.util.TimerTask;

import app.capture.TaskRunnable;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import us.belbenor.randomchat.livetalk.activities.FindActivity;

public final class FindDiffTask extends TimerTask {
    public final FindActivity activity;

    public FindDiffTask(FindActivity findActivity) {
        this.activity = findActivity;
    }

    @Override
    public final void run() {
        int diff = (int) FirebaseRemoteConfig.getInstance().getLong("diff");
        FindActivity findActivity = this.activity;
        int onlineCount = findActivity.onlineCount;
        // With onlineCount 100 and diff 10 the draw comes from 90..110. With onlineCount 4 a draw
        // of -3 is rejected and the count becomes 14. A negative diff makes the range empty, and
        // nextInt then throws.
        int lowerBound = onlineCount - diff;
        IntRange intRange = new IntRange(lowerBound, onlineCount + diff);
        int nextInt = RandomKt.nextInt(Random.Default, intRange);
        if (nextInt > 0) {
            findActivity.onlineCount = nextInt;
            // The UI update is posted from the timer thread through runOnUiThread, but the
            // fallback path below posts nothing.
            findActivity.runOnUiThread(new TaskRunnable(6, findActivity));
            return;
        }
        // no positive value drawn: the count is moved up by "diff", away from zero
        findActivity.onlineCount += diff;
    }
}
