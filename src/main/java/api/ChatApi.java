package api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import us.belbenor.randomchat.livetalk.model.CallRoom;

/**
 * The room-list endpoint; the path is the last part of the configured room URL.
 */
public interface ChatApi {
    @GET
    Call<CallRoom> fetchRooms(@Url String endpoint);
}
