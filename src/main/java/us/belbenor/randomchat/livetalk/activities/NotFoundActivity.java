package us.belbenor.randomchat.livetalk.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.NotFoundNavigationCallback;
import app.interstitial.InterstitialAds;

import us.belbenor.randomchat.livetalk.R;

/**
 * Shown when no partner was found in time. "Search again" goes through the interstitial to the
 * search of the same kind (NotFoundNavigationCallback, by the "feature" extra); "home" returns to
 * the main screen.
 */
public final class NotFoundActivity extends AppCompatActivity {
    /** The kind of search to start again: "video_call", "audio_call" or "chat". */
    public String feature;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_not_found);
        String extra = getIntent().getStringExtra("feature");
        this.feature = extra != null ? extra : "";
        findViewById(R.id.btn_find_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAds.showAd(NotFoundActivity.this, new NotFoundNavigationCallback(NotFoundActivity.this), false);
            }
        });
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FindAgainActivity.openHome(NotFoundActivity.this);
            }
        });
    }
}
