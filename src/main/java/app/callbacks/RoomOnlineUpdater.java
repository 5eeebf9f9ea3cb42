package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.RoomAdapter2;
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
    public final int index;

    /**
     * index must be valid both in the activity's online array and in the adapter's onlineCounts.
     */
    public RoomOnlineUpdater(AppCompatActivity activity, int index, int kind) {
        this.kind = kind;
        this.target = activity;
        this.index = index;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ChitChatRoomActivity chitChatActivity = (ChitChatRoomActivity) this.target;
                Intrinsics.checkNotNullParameter(chitChatActivity, "this$0");
                RoomAdapter2 roomAdapter2 = chitChatActivity.roomAdapter;
                if (roomAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("roomAdapter");
                    roomAdapter2 = null;
                }
                int[] iArr = chitChatActivity.online;
                if (iArr == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("online");
                    iArr = null;
                }
                // The adapter keeps its own copy of the counts, so the activity's value is copied
                // into it before the change is signalled.
                int i = iArr[this.index];
                int index = this.index;
                roomAdapter2.onlineCounts[index] = i;
                // The "online" payload is passed with the index so only that count changes. Posted
                // through runOnUiThread, this runs on the UI thread.
                roomAdapter2.notifyItemChanged(index, "online");
                return;
            default:
                FaceRoomActivity faceRoomActivity = (FaceRoomActivity) this.target;
                int i2 = FaceRoomPresenceTask.START_DELAY;
                Intrinsics.checkNotNullParameter(faceRoomActivity, "this$0");
                RoomAdapter2 roomAdapter22 = faceRoomActivity.roomAdapter;
                if (roomAdapter22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("roomAdapter");
                    roomAdapter22 = null;
                }
                int[] iArr2 = faceRoomActivity.online;
                if (iArr2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("online");
                    iArr2 = null;
                }
                int i3 = iArr2[this.index];
                int index2 = this.index;
                roomAdapter22.onlineCounts[index2] = i3;
                roomAdapter22.notifyItemChanged(index2, "online");
                return;
            case 2:
                VoiceRoomActivity voiceRoomActivity = (VoiceRoomActivity) this.target;
                RoomAdapter2 voiceAdapter = voiceRoomActivity.roomAdapter;
                if (voiceAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("roomAdapter");
                    throw null;
                }
                voiceAdapter.onlineCounts[this.index] = voiceRoomActivity.online[this.index];
                voiceAdapter.notifyItemChanged(this.index, "online");
                return;
        }
    }
}
