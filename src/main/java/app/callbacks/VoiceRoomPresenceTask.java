package app.callbacks;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import us.belbenor.randomchat.livetalk.model.CallRoom;
import us.belbenor.randomchat.livetalk.activities.VoiceRoomActivity;

/**
 * Timer task that runs off the main thread. It changes one room count and then hands the redraw to
 * the UI thread.
 */
public final class VoiceRoomPresenceTask extends TimerTask {
    public final VoiceRoomActivity activity;

    public VoiceRoomPresenceTask(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    // Randomly shifts the online count of one room by up to diffValue.
    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        int[] counts = this.activity.online;
        if (counts == null) {
            Intrinsics.throwUninitializedPropertyAccessException("online");
            counts = null;
        }
        IntRange range = RangesKt.until(1, counts.length);
        Random.Default random = Random.Default;
        int index = RandomKt.nextInt(random, range);
        // items and online are read with the same index, so they must stay aligned and items must
        // be at least as long as online. Only CallRoom.Room entries are changed.
        if (this.activity.items.get(index) instanceof CallRoom.Room) {
            int[] counts2 = this.activity.online;
            if (counts2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("online");
                counts2 = null;
            }
            int current = counts2[index];
            int diff = this.activity.diffValue;
            // The new count is picked around the current one. For example, 120 with diffValue 10
            // gives a value from about 110 to 130.
            int pick = RandomKt.nextInt(random, new IntRange(current - diff, current + diff));
            // A pick of zero or below is dropped, so the count stays as it was.
            if (pick > 0) {
                int[] counts3 = this.activity.online;
                if (counts3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("online");
                    counts3 = null;
                }
                counts3[index] = pick;
                // The redraw is posted with runOnUiThread because this task runs on the timer
                // thread.
                this.activity.runOnUiThread(new RoomOnlineUpdater(this.activity, index, 2));
            }
        }
    }
}
