/*
 * Receives the outcome of a Google interstitial load started by loadGoogleAd. Success stores the
 * ad for showAd and clears the loading and failed flags. Failure marks the load failed and retries
 * with the next id in intIds, which ends after the last id.
 */
package app.interstitial;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Context context;

    public InterstitialLoadCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        InterstitialAds.loading = false;
        InterstitialAds.loadFailed = true;
        InterstitialAds.googleInterstitial = null;
        InterstitialAds.INSTANCE.loadGoogleAd(context, true);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        InterstitialAds.loading = false;
        InterstitialAds.loadFailed = false;
        InterstitialAds.googleInterstitial = ad;
    }
}
