/*
 * Closes PreferActivity with finishAffinity, which also finishes the activities below it in the
 * task that share its affinity.
 */
package app.callbacks;

import us.belbenor.randomchat.livetalk.activities.PreferActivity;

public final class PreferFinishRunnable implements Runnable {
    public final PreferActivity activity;

    public PreferFinishRunnable(PreferActivity preferActivity) {
        this.activity = preferActivity;
    }

    @Override
    public final void run() {
        this.activity.finishAffinity();
    }
}
