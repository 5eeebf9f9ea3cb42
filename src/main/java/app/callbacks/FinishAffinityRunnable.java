package app.callbacks;

import android.app.Activity;

/**
 * Closes an onboarding screen (who, terms) and the activities below it in the task that share its affinity.
 */
public final class FinishAffinityRunnable implements Runnable {
    public final Activity activity;

    public FinishAffinityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finishAffinity();
    }
}
