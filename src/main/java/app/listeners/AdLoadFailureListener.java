package app.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import ads.AppUtilsKt;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.SplashActivity;

/**
 * The splash's remote config fetch failed: the progress gives way to the retry button, and the
 * message tells why.
 */
public final class AdLoadFailureListener implements OnFailureListener {
    public final SplashActivity activity;

    public AdLoadFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        AppUtilsKt.setViewHidden(activity.binding.animationView, true);
        activity.binding.messageText.setText(R.string.splash_failed);
        AppUtilsKt.showView(activity.binding.messageText);
        AppUtilsKt.showView(activity.binding.actionButton);
    }
}
