/*
 * Timer task that nudges one room's online figure in the face room list. On each run it draws an
 * index, checks that the list item there is a room, draws a new count near the old one, writes it
 * into the activity's shared online array on the timer thread, and posts a RoomOnlineUpdater with
 * that index and kind 1 to the UI thread.
 */
package app.callbacks;

import java.util.TimerTask;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import us.belbenor.randomchat.livetalk.model.CallRoom;
import us.belbenor.randomchat.livetalk.activities.FaceRoomActivity;

public final class FaceRoomPresenceTask extends TimerTask {
    public final FaceRoomActivity activity;

    public FaceRoomPresenceTask(FaceRoomActivity faceRoomActivity) {
        this.activity = faceRoomActivity;
    }

    // picks a random room entry (index 0 excluded) and jitters its online count
    @Override
    public final void run() {
        FaceRoomActivity faceRoomActivity = this.activity;
        int[] counts = faceRoomActivity.online;
        if (counts != null) {
            // Index 0 is never drawn. The online array needs at least two entries: with one, the
            // range 1 until 1 is empty and nextInt throws IllegalArgumentException. The items list
            // must also hold at least as many entries as online.
            IntRange range = RangesKt.until(1, counts.length);
            Random.Default random = Random.Default;
            int index = RandomKt.nextInt(random, range);
            // If the drawn entry is not a CallRoom.Room, the run ends with nothing changed.
            if (faceRoomActivity.items.get(index) instanceof CallRoom.Room) {
                int[] counts2 = faceRoomActivity.online;
                if (counts2 != null) {
                    int current = counts2[index];
                    int diff = faceRoomActivity.diffValue;
                    // With a current count of 40 and a diffValue of 5 the draw comes from 35..45,
                    // so it stays within diffValue of the old value.
                    int pick = RandomKt.nextInt(random, (new IntRange(current - diff, current + diff)));
                    // A draw of zero or less is dropped and the count is left as it was, with no
                    // fallback value.
                    if (pick > 0) {
                        int[] counts3 = faceRoomActivity.online;
                        if (counts3 != null) {
                            counts3[index] = pick;
                            faceRoomActivity.runOnUiThread(new RoomOnlineUpdater(faceRoomActivity, index, 1));
                            return;
                        }

                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("online");
                        throw null;
                    }
                    return;
                }

                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("online");
                throw null;
            }
            return;
        }

        // An online array that was never set throws UninitializedPropertyAccessException naming
        // "online".
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("online");
        throw null;
    }
}
