/*
 * Receives Meta events for the small native preloads that SmallNativeAdPreloader starts, and
 * writes to that class's static metaAd and metaLoading fields. A matching load fills the cache. An
 * error empties it and may switch to Google. An impression logs, records Meta as the small native
 * network and starts the next small preload.
 */
package ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.Objects;

public final class SmallMetaLoadListener implements NativeAdListener {
    public final NativeAd ad;
    public final Context context;

    public SmallMetaLoadListener(Context context, NativeAd nativeAd) {
        this.context = context;
        this.ad = nativeAd;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        SmallNativeAdPreloader.metaLoading = false;
        SmallNativeAdPreloader.metaAd = null;
        // If the small native network becomes Google after the error, a Google load starts from the
        // first id.
        AdConfig.AdPolicy.applyMetaBackfillSmallNative();
        if (AdConfig.AdPolicy.isSmallNativeGoogle()) {
            SmallNativeAdPreloader.INSTANCE.loadSmallGoogleAd(this.context, false);
        }
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The loading flag is cleared for every loaded callback, but only the ad this listener was
        // created for is stored, so a stray callback leaves the cache unchanged.
        SmallNativeAdPreloader.metaLoading = false;
        NativeAd nativeAd = this.ad;
        if (!Objects.equals(nativeAd, ad)) {
            return;
        }
        SmallNativeAdPreloader.metaAd = nativeAd;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdEventLogger.logAdEvent(this.context, "meta", true);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        AdEventLogger.logAdEvent(context, "meta", false);
        AdConfig.AdPolicy.updateSmallNativeNetwork("meta");
        // The cache is emptied before preloadSmallIfEnabled runs, so it requests a fresh Meta ad
        // instead of returning because the shown one is still loaded.
        SmallNativeAdPreloader.metaAd = null;
        SmallNativeAdPreloader.INSTANCE.preloadSmallIfEnabled(context);
    }
}
