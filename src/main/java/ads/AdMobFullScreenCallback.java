/*
 * Reacts to the full-screen lifecycle events of a Google Mobile Ads interstitial. Clicks and
 * impressions are logged through AdEventLogger, and a show sets the shared AdConfig.isAdShowing
 * flag. The dismiss path and the show-failure path each clear the cached ad and that flag, ask the
 * app for an app-open ad, start loading the next interstitial through
 * app.interstitial.InterstitialAds, and then hand control back through the optional AdCallback.
 */
package ads;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import callbacks.AdCallback;
import app.interstitial.InterstitialAds;

import us.belbenor.randomchat.livetalk.appads.app.VideoCallApp;

public final class AdMobFullScreenCallback extends FullScreenContentCallback {
    public final Context context;
    public final AdCallback callback;
    public final Application  application;

    public AdMobFullScreenCallback(Application application, Context context, AdCallback callback) {
        this.application = application;
        this.context = context;
        this.callback = callback;
    }


    @Override
    public final void onAdClicked() {
        // The boolean is true for a click and false for an impression, which is the only
        // difference from the call in onAdImpression.
        AdEventLogger.logAdEvent(context, "admob", true);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A shown ad cannot be shown again, so the static reference is cleared; AdShowCallback
        // then sees null and marks a show as pending instead of reusing it.
        ads.InterstitialAds.interstitialAd = null;
        AdConfig.isAdShowing = false;

        // The app-open request is made only when the application is a VideoCallApp; any other
        // Application skips it.
        VideoCallApp app = application instanceof VideoCallApp ? (VideoCallApp) application : null;
        if (app != null)
            app.showAppOpenAd(null, null);

        InterstitialAds.loadAd(context);
        if (callback != null)
            callback.onFinished();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError e) {
        // Same cleanup as on dismissal, so a failed show still ends the caller's flow through
        // onFinished.
        ads.InterstitialAds.interstitialAd = null;
        AdConfig.isAdShowing = false;

        VideoCallApp app = application instanceof VideoCallApp ? (VideoCallApp) application : null;
        if (app != null)
            app.showAppOpenAd(null, null);

        InterstitialAds.loadAd(context);
        if (callback != null)
            callback.onFinished();
    }

    @Override
    public final void onAdImpression() {
        AdEventLogger.logAdEvent(context, "admob", false);
    }

    @Override
    public final void onAdShowedFullScreenContent() { AdConfig.isAdShowing = true; }
}
