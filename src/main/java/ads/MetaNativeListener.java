package ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.Objects;

/**
 * The small-slot counterpart of MetaNativeAdListener: a live Meta native for SmallNativeAds, with
 * the small native network deciding the Google fallback.
 */
public final class MetaNativeListener implements NativeAdListener {
    public final FrameLayout adContainer;
    public final SmallNativeAds owner;
    public final Context context;
    public final NativeAd ad;
    public final NativeAdLayout adView;

    public MetaNativeListener(FrameLayout adContainer, SmallNativeAds owner, Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        this.adContainer = adContainer;
        this.owner = owner;
        this.context = context;
        this.ad = nativeAd;
        this.adView = nativeAdLayout;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // After a Meta error the policy decides whether Google takes over the slot.
        AdConfig.AdPolicy.applyMetaBackfillSmallNative();
        if (AdConfig.AdPolicy.isSmallNativeGoogle()) {
            AppUtilsKt.showView(adContainer);
            owner.loadGoogleAd(context, adContainer, false);
            return;
        }
        AdConfig.AdPolicy.updateSmallNativeNetwork("meta");
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Callbacks for any other ad are ignored.
        if (!Objects.equals(this.ad, ad)) {
            return;
        }
        // The placeholder container is emptied and hidden, so only the Meta layout shows.
        adContainer.removeAllViews();
        AppUtilsKt.setViewHidden(adContainer, true);
        adView.removeAllViews();
        owner.inflateMetaAd(context, this.ad, adView);
        AdConfig.AdPolicy.updateSmallNativeNetwork("meta");
        SmallNativeAdPreloader.INSTANCE.preloadSmallIfEnabled(context);
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdEventLogger.logAdEvent(context, "meta", true);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        AdEventLogger.logAdEvent(context, "meta", false);
    }
}
