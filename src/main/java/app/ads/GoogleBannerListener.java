/*
 * Reacts to the outcome of one AdMob banner request made by BannerAdLoader. A successful load puts
 * the banner into the frame and records google as the banner network. A failure hands control back
 * to the loader to try the next id. Clicks and impressions go to AdEventLogger, with true for a
 * click and false for an impression.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.AdEventLogger;

import ads.AdConfig;

public final class GoogleBannerListener extends AdListener {
    public final FrameLayout frameLayout;
    public final AdView googleBannerAdView;
    public final BannerAdLoader bannerAdLoader;
    public final Context context;

    public GoogleBannerListener(FrameLayout frameLayout, AdView googleBannerAdView, BannerAdLoader bannerAdLoader, Context context) {
        this.frameLayout = frameLayout;
        this.googleBannerAdView = googleBannerAdView;
        this.bannerAdLoader = bannerAdLoader;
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
        // Passing true advances bannerIndex; once the ids run out, no further load starts.
        this.bannerAdLoader.showGoogleAd(this.context, this.frameLayout, true);
    }

    // Ad impression.
    @Override
    public final void onAdImpression() {
        AdEventLogger.logAdEvent(this.context, "admob", false);
    }

    // Ad loaded.
    @Override
    public final void onAdLoaded() {
        // Clearing the frame first leaves the new banner as its only child, replacing whatever was
        // shown before.
        this.frameLayout.removeAllViews();
        this.frameLayout.addView(this.googleBannerAdView);
        AdConfig.AdPolicy.updateBannerNetwork("google");
    }
}
