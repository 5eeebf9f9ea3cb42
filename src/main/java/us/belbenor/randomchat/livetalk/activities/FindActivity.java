package us.belbenor.randomchat.livetalk.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.robinhood.ticker.TickerView;

import java.util.Timer;

import ads.SmallNativeAds;
import app.callbacks.FindDiffTask;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import state.AppState;
import tasks.ActionTask;
import ui.binding.TickerAdBinding;
import us.belbenor.randomchat.livetalk.R;

/**
 * The "finding a stranger" screen for a video or voice call ("feature" video_call / audio_call).
 * It shows an online count on a ticker, moved by FindDiffTask, and after SEARCH_TIME ms ActionTask
 * (type 5) opens the call: live, or the recorded FaceCallActivity once the live-call limit is
 * reached.
 */
public final class FindActivity extends AppCompatActivity {
    /** How long the search is shown before the call opens, in ms. */
    public static final long SEARCH_TIME = 4000L;

    public TickerAdBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Timer timer;
    public String callType;
    /** Set to go straight to the recorded call; stays false unless set before the search ends. */
    public boolean skipLiveCall;
    public int onlineCount;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_find, null, false);
        MaterialCardView cardView = ViewBindings.findChildViewById(root, R.id.ad_native);
        FrameLayout container = ViewBindings.findChildViewById(root, R.id.admob_native);
        NativeAdLayout nativeAdLayout = ViewBindings.findChildViewById(root, R.id.fb_native);
        TickerView ticker = ViewBindings.findChildViewById(root, R.id.ticker);
        this.binding = new TickerAdBinding((ConstraintLayout) root, cardView, container, nativeAdLayout, ticker);
        setContentView(root);
        new SmallNativeAds("FindActivity").showAd(this, container, nativeAdLayout, cardView);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The limit the search compares AppState.liveCallCount with.
        AppState.liveCallLimit = (int) remoteConfig.getLong("liveCallLimit");
        this.callType = getIntent().getStringExtra("feature");
        // A search started again (find again, not found) carries no count: it gets a fresh one.
        this.onlineCount = getIntent().getIntExtra("online", 0);
        if (this.onlineCount <= 0) {
            this.onlineCount = RandomKt.nextInt(Random.Default,
                    new IntRange((int) remoteConfig.getLong("min"), (int) remoteConfig.getLong("max")));
        }
        ticker.setText(String.valueOf(this.onlineCount));
        this.timer = new Timer();
        this.timer.scheduleAtFixedRate(new FindDiffTask(this), 1000L, 1000L);
        this.handler.postDelayed(new ActionTask(5, this), SEARCH_TIME);
    }

    @Override
    public final void onDestroy() {
        // Leaving before the search ends opens no call.
        this.handler.removeCallbacksAndMessages(null);
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        super.onDestroy();
    }
}
