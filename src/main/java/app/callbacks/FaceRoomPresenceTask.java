package app.callbacks;

import java.util.TimerTask;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import us.belbenor.randomchat.livetalk.model.CallRoom;
import us.belbenor.randomchat.livetalk.activities.FaceRoomActivity;

/**
 * Timer task that changes one room's online count per run.
 */
public final class FaceRoomPresenceTask extends TimerTask {
    public static final int START_DELAY = 0;
    public final FaceRoomActivity activity;

    public FaceRoomPresenceTask(FaceRoomActivity faceRoomActivity) {
        this.activity = faceRoomActivity;
    }

    // picks a random room entry (index 0 excluded) and jitters its online count
    @Override
    public final void run() {
        FaceRoomActivity faceRoomActivity = this.activity;
        int[] iArr = faceRoomActivity.online;
        if (iArr != null) {
            // Drawn indices are used for both online and items, so items must have at least as
            // many entries as online.
            IntRange intRange = RangesKt.until(1, iArr.length);
            Random.Default random = Random.Default;
            int nextInt = RandomKt.nextInt(random, intRange);
            // Only room entries are changed. Any other item type ends the run with no change.
            if (faceRoomActivity.items.get(nextInt) instanceof CallRoom.Room) {
                int[] iArr2 = faceRoomActivity.online;
                if (iArr2 != null) {
                    int i = iArr2[nextInt];
                    int i2 = faceRoomActivity.diffValue;
                    // Kotlin's IntRange is inclusive: count 50 with diffValue 5 draws from 45 to
                    // 55.
                    int nextInt2 = RandomKt.nextInt(random, (new IntRange(i - i2, i + i2)));
                    // A draw of zero or below keeps the old count.
                    if (nextInt2 > 0) {
                        int[] iArr3 = faceRoomActivity.online;
                        if (iArr3 != null) {
                            iArr3[nextInt] = nextInt2;
                            // TimerTask runs on the timer's thread, so the view update is posted
                            // to the UI thread.
                            faceRoomActivity.runOnUiThread(new RoomOnlineUpdater(faceRoomActivity, nextInt, 1));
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

        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("online");
        throw null;
    }
}
