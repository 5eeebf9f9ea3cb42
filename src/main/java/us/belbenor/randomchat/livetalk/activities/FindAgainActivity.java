package us.belbenor.randomchat.livetalk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ButtonClickListener;

import us.belbenor.randomchat.livetalk.R;

/**
 * Shown when a call has ended. "Search again" goes through the interstitial to the search of the
 * same kind (FindAgainCallback, by the "feature" extra); "home" returns to the main screen.
 */
public final class FindAgainActivity extends AppCompatActivity {
    /** The kind of search to start again: "video_call", "audio_call" or "chat". */
    public String feature;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_find_again);
        String extra = getIntent().getStringExtra("feature");
        this.feature = extra != null ? extra : "";
        findViewById(R.id.btn_find_again).setOnClickListener(new ButtonClickListener(this, 1));
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHome(FindAgainActivity.this);
            }
        });
    }

    /**
     * Brings the main screen back to the top, closing the screens above it.
     */
    public static void openHome(AppCompatActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
