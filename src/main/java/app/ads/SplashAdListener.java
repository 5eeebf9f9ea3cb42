/*
 * Handles the outcome of a splash-screen banner request made by SplashBannerLoader. A failure goes
 * back to the loader for the next id. Once a banner loads, it is shown, and the loader's callback
 * runs 1.5 seconds later through SplashDismissTask, so the splash screen moves on only after the
 * ad has been on screen. Clicks and impressions are logged as for other AdMob banners.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.AdEventLogger;

import ads.AdConfig;

public final class SplashAdListener extends AdListener {
    public final FrameLayout frameLayout;
    public final AdView googleBannerAdView;
    public final SplashBannerLoader splashBannerLoader;
    public final Context context;

    public SplashAdListener(FrameLayout frameLayout, AdView googleBannerAdView, SplashBannerLoader splashBannerLoader, Context context) {
        this.frameLayout = frameLayout;
        this.googleBannerAdView = googleBannerAdView;
        this.splashBannerLoader = splashBannerLoader;
        this.context = context;
    }

    // Ad clicked.
    @Override
    public final void onAdClicked() {
        AdEventLogger.logAdEvent(this.context, "admob", true);
    }

    // Ad failed to load: try the next banner id.
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.splashBannerLoader.showGoogleAd(this.context, this.frameLayout, true);
    }

    // Ad impression.
    @Override
    public final void onAdImpression() {
        AdEventLogger.logAdEvent(this.context, "admob", false);
    }

    // Ad loaded: show it, then finish the splash after a short delay.
    @Override
    public final void onAdLoaded() {
        this.frameLayout.removeAllViews();
        this.frameLayout.addView(this.googleBannerAdView);
        AdConfig.AdPolicy.updateBannerNetwork("google");
        // Posting to the main looper runs the task on the UI thread; no handle to the Handler or
        // task is kept, so nothing here can cancel it.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashDismissTask(this.splashBannerLoader), 1500L);
    }
}
