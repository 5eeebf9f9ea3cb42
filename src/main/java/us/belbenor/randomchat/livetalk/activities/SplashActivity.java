package us.belbenor.randomchat.livetalk.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ads.AppUtilsKt;
import app.callbacks.ActionClickListener;
import callbacks.AdCallback;
import ui.binding.LottieButtonBinding;
import us.belbenor.randomchat.livetalk.R;

/**
 * Launcher screen: fetches the remote config, runs the splash ad phase (SplashAdLoader), then opens
 * the terms on first launch (until they are accepted) or the main screen. A failed fetch shows the
 * retry button (ActionClickListener kind 3, which also starts the first load).
 */
public final class SplashActivity extends AppCompatActivity implements AdCallback {
    public LottieButtonBinding binding;
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        binding = new LottieButtonBinding(findViewById(R.id.root), findViewById(R.id.banner),
                findViewById(R.id.btnRetry), findViewById(R.id.progress), findViewById(R.id.txtMsg));
        ActionClickListener load = new ActionClickListener(this, 3);
        binding.actionButton.setOnClickListener(view -> {
            // The message is the loading one again while the retry runs.
            binding.messageText.setText(R.string.splash_message);
            load.onClick(view);
        });
        load.onClick(binding.actionButton);
    }

    /** The splash ad phase is over: leave for the terms (not yet accepted) or the main screen. */
    @Override
    public void onFinished() {
        if (finished || isFinishing()) {
            return;
        }
        finished = true;
        boolean termsAccepted = AppUtilsKt.getAppPrefs(this).getBoolean("terms", false);
        startActivity(new Intent(this, termsAccepted ? MainActivity.class : TermsActivity.class));
        finish();
    }
}
