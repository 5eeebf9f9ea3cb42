package app.callbacks;

import us.belbenor.randomchat.livetalk.activities.WhoActivity;

/**
 * Closes WhoActivity and the activities below it in the task that share its affinity.
 */
public final class FinishAffinityRunnable implements Runnable {
    public final WhoActivity activity;

    public FinishAffinityRunnable(WhoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finishAffinity();
    }
}
