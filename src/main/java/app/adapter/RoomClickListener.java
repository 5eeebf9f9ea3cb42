package app.adapter;

import android.view.View;

import model.RoomData;

public final class RoomClickListener implements View.OnClickListener {
    public final RoomAdapter2 owner;
    public final RoomData.Room room;
    public final int position;

    public RoomClickListener(RoomAdapter2 roomAdapter2, RoomData.Room room, int i) {
        this.owner = roomAdapter2;
        this.room = room;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RoomAdapter2 roomAdapter2 = this.owner;
        wf.h_2.f(roomAdapter2, "this$0");
        RoomData.Room room = this.room;
        wf.h_2.f(room, "$room");
        RoomAdapter2.RoomAdapterListener listener = roomAdapter2.listener;
        if (listener != null) {
            // onlineCounts is indexed by the position captured at bind time, so it must still be
            // in range when clicked. Without a listener the click is ignored.
            listener.onRoomClick(room, roomAdapter2.onlineCounts[this.position]);
        }
    }
}
