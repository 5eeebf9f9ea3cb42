/*
 * Handles events of the Meta interstitial created in loadAd. Load results set the shared loading
 * and failed flags, and an error may switch the network to Google and load there. Display and
 * dismissal report onCancel and onConfirm to the callback that showAd stored in pendingCallback
 * and update the pacing state; dismissal also schedules the next load.
 */
package app.interstitial;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import actions.TalkActionCallback;

import ads.AdEventLogger;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads.AdConfig;
import ads.AppUtilsKt;

public final class MetaInterstitialListener implements InterstitialAdListener {
    public final Context context;

    public MetaInterstitialListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdEventLogger.logAdEvent(this.context, "meta", true);
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        InterstitialAds.loading = false;
        InterstitialAds.loadFailed = false;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        InterstitialAds.loading = false;
        InterstitialAds.loadFailed = true;
        InterstitialAds.metaInterstitial = null;
        // With adPref "meta" the network stays on Meta; with "both" and metaBackFill set, it falls
        // back to Google and a Google load starts at once below. Any other value leaves the
        // network as set, unless it is empty.
        String adPref = FirebaseRemoteConfig.getInstance().getString("adPref");
        if (AppUtilsKt.isSameText(adPref, "meta")) {
            AdConfig.interstitialNetwork = "meta";
        } else if (AppUtilsKt.isSameText(adPref, "both") && FirebaseRemoteConfig.getInstance().getBoolean("metaBackFill")) {
            AdConfig.interstitialNetwork = "google";
        }
        if (AppUtilsKt.isSameText(AdConfig.interstitialNetwork, "")) {
            AdConfig.AdPolicy.resetInterstitialNetwork();
        }
        if (AppUtilsKt.isSameText(AdConfig.interstitialNetwork, "google")) {
            InterstitialAds.INSTANCE.loadGoogleAd(this.context, false);
        }
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        // Dropping the finished ad lets loadAd create a new one, since it only loads while
        // metaInterstitial is null.
        InterstitialAds.metaInterstitial = null;
        AdConfig.isAdShowing = false;
        TalkActionCallback callback = InterstitialAds.pendingCallback;
        if (callback != null) {
            callback.onConfirm();
        }
        InterstitialAds.scheduleShow(this.context);
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        AdConfig.isAdShowing = true;
        // Shows requested with skipCount leave the click counter and the time window untouched.
        if (!InterstitialAds.skipNextShow) {
            AdConfig.retryCount = 0;
            AdConfig.lastAdTime = System.currentTimeMillis();
        }
        TalkActionCallback callback = InterstitialAds.pendingCallback;
        if (callback != null) {
            callback.onCancel();
        }
        AdConfig.AdPolicy.updateInterstitialNetwork("meta");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        AdEventLogger.logAdEvent(this.context, "meta", false);
    }
}
