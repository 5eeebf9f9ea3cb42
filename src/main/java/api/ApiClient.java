package api;

import retrofit2.Retrofit;

/**
 * The shared Retrofit instance for the in-house ads endpoint, created by its first user.
 */
public final class ApiClient {
    public static Retrofit retrofit;

    private ApiClient() {
    }
}
