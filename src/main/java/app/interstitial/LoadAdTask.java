/*
 * Runnable that calls loadAd with its context and leaves the loading guard as it is.
 */
package app.interstitial;

import android.content.Context;

public final class LoadAdTask implements Runnable {
    public final Context context;

    public LoadAdTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        InterstitialAds.loadAd(this.context);
    }
}
