/*
 * Handles the Retrofit response for the more-apps list. The body's data is decoded through
 * AdConfig.AdPolicy.decrypt and parsed with Gson, one matching entry is dropped, and the result is
 * stored as JSON under more_apps in AdConfig.prefs. Failed requests and empty bodies leave the
 * stored list unchanged.
 */
package ads;

import android.content.Context;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.belbenor.randomchat.livetalk.activities.SplashActivity;

public final class MoreAppsFetchCallback implements Callback<MoreAppsResponse>{
    public final Context context;

    public MoreAppsFetchCallback(SplashActivity context) {this.context = context;}

    @Override
    public final void onFailure(@NotNull Call<MoreAppsResponse> call, @NotNull Throwable t) {
        // Failures are ignored.
    }

    @Override
    public final void onResponse(@NotNull Call<MoreAppsResponse> call, @NotNull Response<MoreAppsResponse> response) {
        MoreAppsResponse body = response.body();
        if (body == null) return;

        String decrypted = AdConfig.AdPolicy.decrypt(body.data, StandardCharsets.ISO_8859_1);

        MoreAppsData moreApps = new Gson().fromJson(decrypted, MoreAppsData.class);
        // index ends on the last entry whose package name matches the literal, ignoring case; -1
        // means none matched.
        int index = -1;
        int i = 0;
        for (MoreAppsData.MoreApp item : moreApps.apps) {
            if (i < 0)
                throw new ArithmeticException("Index overflow has happened.");

            if (AppUtilsKt.isSameText(item.packageName, "us.belbenor.randomchat.livetalk"))
                index = i;

            i++;
        }

        // Only that one entry is removed, so an earlier duplicate match stays in the list.
        if (index > -1)
            moreApps.apps.remove(index);

        String jsonData = new Gson().toJson(moreApps);
        // AdConfig.prefs is used right after initPrefs, so these two calls must stay in this
        // order.
        AdConfig.AdPolicy.initPrefs(context);

        AdConfig.prefs.edit().putString("more_apps", jsonData).apply();
    }
}
