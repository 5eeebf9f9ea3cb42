package us.belbenor.randomchat.livetalk.activities;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Timer;

import ads.SmallNativeAds;
import api.ChatApi;
import app.adapter.RoomListAdapter;
import app.callbacks.VoiceRoomNavListener;
import app.callbacks.VoiceRoomPresenceTask;
import app.interstitial.InterstitialAds;
import app.model.NativeAdItem;
import callbacks.VoiceRoomsCallback;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import state.AppState;
import ui.binding.NativeAdHolderBinding;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.model.CallRoom;
import ads.AdConfig;

/**
 * Lists voice rooms with native ad rows mixed in, as FaceRoomActivity does for video rooms. The
 * rooms come from AppState.voiceRoom when it is set, and otherwise from "audioRoomUrl".
 */
public final class VoiceRoomActivity extends AppCompatActivity {
    public NativeAdHolderBinding binding;
    public int diffValue;
    public ArrayList items = new ArrayList();
    public int[] online;
    public RoomListAdapter roomAdapter;
    public int maxValue;
    public int minValue;
    public Timer timer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_voice_room, null, false);
        FrameLayout frameLayout = ViewBindings.findChildViewById(root, R.id.admob_small_native);
        MaterialCardView cardView = ViewBindings.findChildViewById(root, R.id.ads_small_native);
        NativeAdLayout nativeAdLayout = ViewBindings.findChildViewById(root, R.id.fb_small_native);
        CircularProgressIndicator progress = ViewBindings.findChildViewById(root, R.id.progress);
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.rec);
        this.binding = new NativeAdHolderBinding((ConstraintLayout) root, frameLayout, cardView, nativeAdLayout, progress, recyclerView);
        setContentView(root);
        new SmallNativeAds("VoiceRoomActivity").showAd(this, frameLayout, nativeAdLayout, cardView);
        // A room list already held in AppState is shown at once, with no request.
        CallRoom callRoom = AppState.voiceRoom;
        if (callRoom == null) {
            String roomUrl = FirebaseRemoteConfig.getInstance().getString("audioRoomUrl");
            // The endpoint is cut off the configured URL; the rest is the base URL
            String endpoint = StringsKt.substringAfterLast(roomUrl, '/', roomUrl);
            String baseUrl = StringsKt.replace(roomUrl, endpoint, "", false);
            ChatApi service = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(this)).build().create(ChatApi.class);
            service.fetchRooms(endpoint).enqueue(new VoiceRoomsCallback(this));
        } else {
            populateRoom(callRoom);
        }
        // Back only closes the screen, like the list's header button.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                VoiceRoomActivity.this.finish();
            }
        });
    }

    /**
     * Builds the rows (header, rooms, an ad every 5 rows) and one online count per row, then starts
     * the presence task that moves the counts.
     */
    public final void populateRoom(CallRoom callRoom) {
        this.binding.loadingIndicator.hide();
        this.items = new ArrayList();
        this.items.addAll(callRoom.rooms);
        if (AdConfig.AdPolicy.isSmallNativeEnabled(this, "VoiceRoomAdapter")) {
            // A native ad every 5 rows, starting at a random row
            for (int position = RandomKt.nextInt(Random.Default, new IntRange(2, 3)); position < this.items.size(); position += 5) {
                this.items.add(position, new NativeAdItem());
            }
        }
        this.items.add(0, "header");
        this.online = new int[this.items.size()];
        this.minValue = (int) FirebaseRemoteConfig.getInstance().getLong("min");
        this.maxValue = (int) FirebaseRemoteConfig.getInstance().getLong("max");
        this.diffValue = (int) FirebaseRemoteConfig.getInstance().getLong("diff");
        for (int i = 0; i < this.online.length; i++) {
            this.online[i] = RandomKt.nextInt(Random.Default, new IntRange(this.minValue, this.maxValue));
        }
        this.roomAdapter = new RoomListAdapter(this, this.online, this.items, callRoom.name, "Live Voice Call", "VoiceRoomAdapter");
        this.roomAdapter.listener = new RoomListAdapter.RoomAdapterListener() {
            @Override
            public void onHeaderButtonClick() {
                VoiceRoomActivity.this.finish();
            }

            @Override
            public void onRoomClick(CallRoom.Room room, int online) {
                InterstitialAds.showAd(VoiceRoomActivity.this, new VoiceRoomNavListener(VoiceRoomActivity.this, online), false);
            }
        };
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.roomAdapter);
        // Runs on the timer's own thread every 250 ms, until onDestroy cancels it; the redraw is
        // posted to the UI thread.
        this.timer = new Timer();
        this.timer.scheduleAtFixedRate(new VoiceRoomPresenceTask(this), 0, 250);
    }

    @Override
    public final void onDestroy() {
        // The counts stop moving once the list is gone.
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }
}
