/*
 * Runs on the UI thread after a presence task has written a new count into an activity's online
 * array. It copies that one entry into the room adapter's onlineCounts at the same index and
 * notifies only that row. The payload "online" lets a bind that checks payloads refresh just the
 * count. The activity owns the count, and the adapter only mirrors it.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.RoomListAdapter;
import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.ChitChatRoomActivity;
import us.belbenor.randomchat.livetalk.activities.FaceRoomActivity;
import us.belbenor.randomchat.livetalk.activities.VoiceRoomActivity;

/**
 * Pushes one room's new online count into the adapter. kind 0 targets ChitChatRoomActivity, 2
 * VoiceRoomActivity and any other value FaceRoomActivity.
 */
public final class RoomOnlineUpdater implements Runnable {
    public final int kind;
    public final AppCompatActivity target;
    /**
     * Row position in both the activity's online array and the adapter's onlineCounts, so the two
     * arrays must stay aligned and both must be long enough for it.
     */
    public final int index;

    /**
     * The activity has to match kind, or the cast in run fails with ClassCastException.
     */
    public RoomOnlineUpdater(AppCompatActivity activity, int index, int kind) {
        this.kind = kind;
        this.target = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // The default label sits before case 2, but the switch still sends 2 to its own case. Only
        // values other than 0 and 2 reach the FaceRoomActivity branch.
        switch (this.kind) {
            case 0:
                ChitChatRoomActivity chitChatActivity = (ChitChatRoomActivity) this.target;
                Intrinsics.checkNotNullParameter(chitChatActivity, "this$0");
                RoomListAdapter chitChatAdapter = chitChatActivity.roomAdapter;
                if (chitChatAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("roomAdapter");
                    chitChatAdapter = null;
                }
                int[] chitChatOnline = chitChatActivity.online;
                if (chitChatOnline == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("online");
                    chitChatOnline = null;
                }
                chitChatAdapter.onlineCounts[this.index] = chitChatOnline[this.index];
                // notifyItemChanged with a payload rebinds just this row and leaves the rest of
                // the list untouched.
                chitChatAdapter.notifyItemChanged(this.index, "online");
                return;
            default:
                FaceRoomActivity faceRoomActivity = (FaceRoomActivity) this.target;
                Intrinsics.checkNotNullParameter(faceRoomActivity, "this$0");
                RoomListAdapter faceAdapter = faceRoomActivity.roomAdapter;
                if (faceAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("roomAdapter");
                    faceAdapter = null;
                }
                int[] faceOnline = faceRoomActivity.online;
                if (faceOnline == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("online");
                    faceOnline = null;
                }
                faceAdapter.onlineCounts[this.index] = faceOnline[this.index];
                faceAdapter.notifyItemChanged(this.index, "online");
                return;
            case 2:
                VoiceRoomActivity voiceRoomActivity = (VoiceRoomActivity) this.target;
                RoomListAdapter voiceAdapter = voiceRoomActivity.roomAdapter;
                if (voiceAdapter == null) {
                    // A missing adapter throws here, before any count is copied.
                    Intrinsics.throwUninitializedPropertyAccessException("roomAdapter");
                    throw null;
                }
                voiceAdapter.onlineCounts[this.index] = voiceRoomActivity.online[this.index];
                voiceAdapter.notifyItemChanged(this.index, "online");
                return;
        }
    }
}
