package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.model.CallRoom;

public final class RoomClickListener implements View.OnClickListener {
    public final RoomListAdapter owner;
    public final CallRoom.Room room;
    public final int position;

    public RoomClickListener(RoomListAdapter roomAdapter2, CallRoom.Room room, int i) {
        this.owner = roomAdapter2;
        this.room = room;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RoomListAdapter roomAdapter2 = this.owner;
        Intrinsics.checkNotNullParameter(roomAdapter2, "this$0");
        CallRoom.Room room = this.room;
        Intrinsics.checkNotNullParameter(room, "$room");
        RoomListAdapter.RoomAdapterListener listener = roomAdapter2.listener;
        if (listener != null) {
            // onlineCounts is indexed by the position captured at bind time, so it must still be
            // in range when clicked. Without a listener the click is ignored.
            listener.onRoomClick(room, roomAdapter2.onlineCounts[this.position]);
        }
    }
}
