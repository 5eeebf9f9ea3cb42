/*
 * Receives Meta Audience Network events for the regular native preload that
 * NativeAdPreloader.loadMetaAd starts, and writes to that class's static metaAd and metaLoading
 * fields. A matching load fills the cache. An error empties it and may hand over to Google. An
 * impression logs, records Meta as the native network and preloads again.
 */
package ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.Objects;

public final class MetaLoadListener implements NativeAdListener {
    public final NativeAd ad;
    public final Context context;

    public MetaLoadListener(Context context, NativeAd nativeAd) {
        this.context = context;
        this.ad = nativeAd;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        NativeAdPreloader.metaLoading = false;
        NativeAdPreloader.metaAd = null;
        // Google starts from the first id only when the backfill policy has left the native
        // network set to Google.
        AdConfig.AdPolicy.applyMetaBackfillNative();
        if (AdConfig.AdPolicy.isNativeGoogle()) {
            NativeAdPreloader.INSTANCE.loadGoogleAd(this.context, false);
        }
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The loading flag is cleared for every loaded callback, but only the NativeAd this
        // listener was built with is cached; any other ad leaves metaAd unchanged.
        NativeAdPreloader.metaLoading = false;
        NativeAd nativeAd = this.ad;
        if (!Objects.equals(nativeAd, ad)) {
            return;
        }
        NativeAdPreloader.metaAd = nativeAd;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdEventLogger.logAdEvent(this.context, "meta", true);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        AdEventLogger.logAdEvent(context, "meta", false);
        AdConfig.AdPolicy.updateNativeNetwork("meta");
        NativeAdPreloader.metaAd = null;
        NativeAdPreloader.INSTANCE.preloadIfEnabled(context);
    }
}
