package api;

import retrofit2.Call;
import retrofit2.http.GET;

import ads.MoreAppsResponse;

/**
 * The in-house ads endpoint, below the remote "moreAppsUrl" base URL.
 */
public interface AdApi {
    @GET("more-apps")
    Call<MoreAppsResponse> loadConfig();
}
