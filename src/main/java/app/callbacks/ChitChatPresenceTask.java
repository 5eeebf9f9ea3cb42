/*
 * Simulates presence for the chit-chat room list on a timer. Each run picks one room and nudges
 * its count in the activity's shared online array, then posts a RoomOnlineUpdater with kind 0 to
 * the UI thread so the adapter shows the new value. The array is written on the timer thread and
 * read by the updater on the main thread.
 */
package app.callbacks;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import us.belbenor.randomchat.livetalk.model.CallRoom;
import us.belbenor.randomchat.livetalk.activities.ChitChatRoomActivity;

public final class ChitChatPresenceTask extends TimerTask {
    public final ChitChatRoomActivity activity;

    public ChitChatPresenceTask(ChitChatRoomActivity activity) {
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
        // until excludes its upper bound, so indices run from 1 to length - 1 and index 0 is never
        // picked. An array of length 1 or less gives an empty range, which nextInt rejects with an
        // exception.
        IntRange range = RangesKt.until(1, counts.length);
        Random.Default random = Random.Default;
        int index = RandomKt.nextInt(random, range);
        // items and online share an index, so items must be at least as long as online. Only
        // CallRoom.Room entries are changed.
        if (this.activity.items.get(index) instanceof CallRoom.Room) {
            int[] counts2 = this.activity.online;
            if (counts2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("online");
                counts2 = null;
            }
            int current = counts2[index];
            int diff = this.activity.diffValue;
            // IntRange includes both ends: with a current count of 40 and a diffValue of 5, the
            // pick lies in 35..45.
            int pick = RandomKt.nextInt(random, new IntRange(current - diff, current + diff));
            // Picks of zero or below are dropped and the count stays as it was. For example, a
            // current count of 3 with a diff of 5 can draw -2, which leaves 3.
            if (pick > 0) {
                int[] counts3 = this.activity.online;
                if (counts3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("online");
                    counts3 = null;
                }
                counts3[index] = pick;
                this.activity.runOnUiThread(new RoomOnlineUpdater(this.activity, index, 0));
            }
        }
    }
}
