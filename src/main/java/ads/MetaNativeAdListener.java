/*
 * Handles a Meta native ad that is meant to appear at once in a given container, and works with
 * its owner NativeAdLoader to fill or replace it. On load it fills the layout through
 * owner.populateMetaAd, then preloads for the next slot. On error it may put a Google ad in the
 * same container. Unlike MetaLoadListener, it does not touch NativeAdPreloader's cache fields, and
 * an impression is only logged.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.Objects;

public final class MetaNativeAdListener implements NativeAdListener {
    public final NativeAd ad;
    public final NativeAdLayout adView;
    public final FrameLayout adContainer;
    public final Context context;

    public MetaNativeAdListener(FrameLayout adContainer, NativeAdLoader owner, Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        this.adContainer = adContainer;
        this.owner = owner;
        this.context = context;
        this.ad = nativeAd;
        this.adView = nativeAdLayout;
    }

    public final NativeAdLoader owner;

    @Override
    public final void onError(Ad ad, AdError adError) {
        // If the policy turns the native network to Google, the container is shown and the owner
        // puts a Google ad in it, passing false; otherwise Meta stays recorded as the network.
        AdConfig.AdPolicy.applyMetaBackfillNative();
        if (AdConfig.AdPolicy.isNativeGoogle()) {
            AppUtilsKt.showView(adContainer);
            this.owner.showGoogleAd(this.context, adContainer, false);
            return;
        }
        AdConfig.AdPolicy.updateNativeNetwork("meta");
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        NativeAd nativeAd = this.ad;
        if (!Objects.equals(nativeAd, ad)) {
            return;
        }
        // The container is emptied and setViewHidden is called on it, and the layout's old
        // children are removed, so populateMetaAd fills an empty view.
        adContainer.removeAllViews();
        AppUtilsKt.setViewHidden(adContainer, true);
        this.adView.removeAllViews();
        this.owner.populateMetaAd(this.context, nativeAd, this.adView);
        AdConfig.AdPolicy.updateNativeNetwork("meta");
        // With this ad shown, a preload for the next slot starts on whichever network is now set;
        // Google starts from the first id.
        if (AdConfig.AdPolicy.isNativeGoogle()) {
            NativeAdPreloader.INSTANCE.loadGoogleAd(context, false);
        } else if (AdConfig.AdPolicy.isNativeMeta()) {
            NativeAdPreloader.INSTANCE.loadMetaAd(context);
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdEventLogger.logAdEvent(this.context, "meta", true);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        AdEventLogger.logAdEvent(this.context, "meta", false);
    }
}
