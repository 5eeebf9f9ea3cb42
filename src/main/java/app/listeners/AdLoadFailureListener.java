package app.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import ads2.AppUtilsKt;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.SplashActivity;

/**
 * The splash's remote config fetch failed: the progress and its message give way to the retry
 * button, and a toast tells why.
 */
public final class AdLoadFailureListener implements OnFailureListener {
    public final SplashActivity activity;

    public AdLoadFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        AppUtilsKt.setViewHidden(activity.binding.animationView, true);
        AppUtilsKt.setViewHidden(activity.binding.messageText, true);
        AppUtilsKt.showView(activity.binding.actionButton);
        AppUtilsKt.showToast(activity, activity.getString(R.string.splash_failed));
    }
}
