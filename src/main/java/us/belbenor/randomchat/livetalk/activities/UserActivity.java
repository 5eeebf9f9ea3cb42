package us.belbenor.randomchat.livetalk.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import ads.AppUtilsKt;
import api.UserApi;
import app.adapter.ProfileAdapter;
import app.callbacks.UserDetailCallback;
import app.interstitial.InterstitialAds;
import app.model.NativeAdItem;
import us.belbenor.randomchat.livetalk.model.UserProfile;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import state.AppState;
import us.belbenor.randomchat.livetalk.R;
import ads.AdConfig;

/**
 * The profile list: a header, the profiles from the remote-config "userUrl" (pictures below
 * "photoUrl") and native-ad rows. A profile opens its detail screen after an interstitial.
 */
public final class UserActivity extends AppCompatActivity implements ProfileAdapter.ProfileAdapterListener {
    public RecyclerView recyclerView;
    public ProfileAdapter profileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        recyclerView = findViewById(R.id.rv_users);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        String userUrl = FirebaseRemoteConfig.getInstance().getString("userUrl");
        // The endpoint is cut off the configured URL; the rest is the base URL
        String endpoint = StringsKt.substringAfterLast(userUrl, '/', userUrl);
        String baseUrl = StringsKt.replace(userUrl, endpoint, "", false);
        // The answer is handed over on the main thread, as Retrofit does by itself on a device
        UserApi api = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this)).build().create(UserApi.class);
        api.fetchUsers(endpoint).enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                if (response.body() != null && !isFinishing()) {
                    populate(response.body().users);
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                AppUtilsKt.assertValid(this, "users: " + t.getMessage());
            }
        });
    }

    /** Header first, then the profiles with a native ad every 5 rows from a random row. */
    public void populate(List<UserProfile.Info> users) {
        List<Object> items = new ArrayList<>(users);
        if (AdConfig.AdPolicy.isSmallNativeEnabled(this, "ProfileAdapter")) {
            for (int position = RandomKt.nextInt(Random.Default, new IntRange(2, 3)); position < items.size(); position += 5) {
                items.add(position, new NativeAdItem());
            }
        }
        items.add(0, "header");
        profileAdapter = new ProfileAdapter(this, items, FirebaseRemoteConfig.getInstance().getString("photoUrl"));
        profileAdapter.listener = this;
        recyclerView.setAdapter(profileAdapter);
    }

    @Override
    public void onProfileClick(UserProfile.Info profile) {
        AppState.userProfile = profile;
        InterstitialAds.showAd(this, new UserDetailCallback(this), false);
    }

    @Override
    public void onHeaderButtonClick() {
        finish();
    }
}
