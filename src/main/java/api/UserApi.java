package api;

import us.belbenor.randomchat.livetalk.model.UserProfile;
import models.UserListResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The profile list ("userUrl") and the talk script ("talkUrl"); the path is the last part of the
 * configured URL.
 */
public interface UserApi {
    @GET
    Call<UserProfile> fetchUsers(@Url String endpoint);

    @GET
    Call<UserListResponse> fetchTalk(@Url String endpoint);
}
