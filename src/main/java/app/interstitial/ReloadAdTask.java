/*
 * Runnable for the click-mode reload: clears the loading guard set by scheduleShow, then calls
 * loadAd with its context.
 */
package app.interstitial;

import android.content.Context;

public final class ReloadAdTask implements Runnable {
    public final Context context;

    public ReloadAdTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        InterstitialAds.loading = false;
        InterstitialAds.loadAd(this.context);
    }
}
