package app.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ads.AppUtilsKt;
import us.belbenor.randomchat.livetalk.model.CallRoom;
import state.AppState;
import us.belbenor.randomchat.livetalk.activities.FaceRoomActivity;

/**
 * Retrofit callback for the room list.
 */
public final class RoomsCallback implements Callback<CallRoom> {
    public final FaceRoomActivity activity;

    public RoomsCallback(FaceRoomActivity faceRoomActivity) {
        this.activity = faceRoomActivity;
    }

    @Override
    public final void onFailure(Call<CallRoom> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        // A failure only passes the message on, and AppState.videoRoom keeps its old value.
        AppUtilsKt.assertValid(this, "rooms: " + t.getMessage());
    }

    @Override
    public final void onResponse(Call<CallRoom> call, Response<CallRoom> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        CallRoom callRoom = response.body();
        // An error answer has no body: the list keeps waiting, and AppState.videoRoom keeps its
        // old value, as on a failure.
        if (callRoom == null) return;
        AppState.videoRoom = callRoom;
        // Only reached with a non-null room.
        this.activity.populateRoom(callRoom);
    }
}
