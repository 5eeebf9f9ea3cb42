/*
 * Relays Google full-screen interstitial events for one showAd request: a shown ad is reported to
 * the caller's callback as onCancel, and a closed or failed one as onConfirm. Clicks and
 * impressions are logged, and the shared pacing state in AdConfig and InterstitialAds is updated.
 */
package app.interstitial;

import android.content.Context;

import actions.TalkActionCallback;

import ads.AdEventLogger;

import ads.AdConfig;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;

public final class AdmobInterstitialListener extends FullScreenContentCallback {
    public final TalkActionCallback callback;
    public final Context context;

    public AdmobInterstitialListener(Context context, TalkActionCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
        AdEventLogger.logAdEvent(this.context, "admob", true);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing the stored ad lets loadGoogleAd, which only loads while it is null, fetch a new
        // one; scheduleShow then times that load.
        InterstitialAds.googleInterstitial = null;
        AdConfig.isAdShowing = false;
        if (callback != null) {
            callback.onConfirm();
        }
        InterstitialAds.scheduleShow(this.context);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // The ad never showed, so the skip flag set by showAd is dropped here; scheduleShow is not
        // reached on this path.
        InterstitialAds.skipNextShow = false;
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    public final void onAdImpression() {
        AdEventLogger.logAdEvent(this.context, "admob", false);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Only counted shows restart the click counter and the time window that showAd checks.
        if (!InterstitialAds.skipNextShow) {
            AdConfig.retryCount = 0;
            AdConfig.lastAdTime = System.currentTimeMillis();
        }
        if (callback != null) {
            callback.onCancel();
        }
        AdConfig.isAdShowing = true;
        AdConfig.AdPolicy.updateInterstitialNetwork("google");
    }
}
