package app.interstitial;

import android.content.Context;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;

import request.AdLoadError;

/**
 * Result of a Google interstitial load. Both outcomes clear loading.
 */
public final class InterstitialLoadCallback extends FullScreenAdLoadCallback {
    public final Context context;

    public InterstitialLoadCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        // loading must be cleared first, or loadGoogleAd's guard would skip the retry with the
        // next ad unit id.
        InterstitialAds.loading = false;
        InterstitialAds.loadFailed = true;
        InterstitialAds.googleInterstitial = null;
        InterstitialAds.INSTANCE.loadGoogleAd(context, true);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        FullScreenAd ad = (FullScreenAd) obj;
        InterstitialAds.loading = false;
        InterstitialAds.loadFailed = false;
        InterstitialAds.googleInterstitial = ad;
    }
}
