/*
 * Shows the interstitial cached in ads.InterstitialAds on the stored activity when the
 * ShowListener fires, or sets showPending when none is loaded yet.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import callbacks.ShowListener;

public final class AdShowCallback implements ShowListener {
    public final Activity activity;

    public AdShowCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void show() {
        // Read once into a local, so the null check and the show use the same reference.
        InterstitialAd ad = InterstitialAds.interstitialAd;
        if (ad == null)
            InterstitialAds.showPending = true;
        else
            ad.show(activity);
    }
}
