package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads.AdEventLogger;

import ads.AdConfig;
import ads.AppUtilsKt;

/**
 * Meta banner callbacks. On error, these may fall back to the Google id chain.
 */
public final class MetaBannerListener implements AdListener {
    public final BannerAdLoader bannerAdLoader;
    public final AdView adView;
    public final Context context;
    public final FrameLayout frameLayout;

    public MetaBannerListener(BannerAdLoader bannerAdLoader, Context context, FrameLayout frameLayout, AdView adView) {
        this.bannerAdLoader = bannerAdLoader;
        this.context = context;
        this.frameLayout = frameLayout;
        this.adView = adView;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
        AdEventLogger.logAdEvent(this.context, "meta", true);
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        this.frameLayout.removeAllViews();
        this.frameLayout.addView(this.adView);
        AdConfig.AdPolicy.updateBannerNetwork("meta");
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        // "meta" keeps Meta as the banner network, and "both" with metaBackFill switches it to
        // Google. Any other value leaves bannerNetwork as it was.
        String adPref = FirebaseRemoteConfig.getInstance().getString("adPref");
        if (AppUtilsKt.isSameText(adPref, "meta")) {
            AdConfig.bannerNetwork = "meta";
        } else if (AppUtilsKt.isSameText(adPref, "both") && FirebaseRemoteConfig.getInstance().getBoolean("metaBackFill")) {
            AdConfig.bannerNetwork = "google";
        }
        // The fallback starts the Google chain from the first id (isRetry false), not from the
        // current bannerIndex.
        if (AdConfig.AdPolicy.isBannerGoogle()) {
            this.bannerAdLoader.showGoogleAd(this.context, this.frameLayout, false);
        } else {
            // No other load is started on this path; Meta stays recorded as the banner network.
            AdConfig.AdPolicy.updateBannerNetwork("meta");
        }
    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {
        AdEventLogger.logAdEvent(this.context, "meta", false);
    }
}
