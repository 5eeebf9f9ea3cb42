/*
 * Forwards a tap on a room row to the adapter's RoomAdapterListener, passing the room and its
 * online count.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.model.CallRoom;

public final class RoomClickListener implements View.OnClickListener {
    public final RoomListAdapter owner;
    public final CallRoom.Room room;
    public final int position;

    public RoomClickListener(RoomListAdapter adapter, CallRoom.Room room, int position) {
        this.owner = adapter;
        this.room = room;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RoomListAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        CallRoom.Room room = this.room;
        Intrinsics.checkNotNullParameter(room, "$room");
        RoomListAdapter.RoomAdapterListener listener = adapter.listener;
        if (listener != null) {
            // The count is read from onlineCounts at tap time, using the position fixed at bind
            // time. With no listener set, the tap does nothing.
            listener.onRoomClick(room, adapter.onlineCounts[this.position]);
        }
    }
}
