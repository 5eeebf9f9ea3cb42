/*
 * Receives AdMob events for the regular native preload that NativeAdPreloader.loadGoogleAd starts.
 * Clicks and impressions are logged. A failed load moves on to the next id. An impression records
 * Google as the native network, empties the cache and preloads again.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdmobLoadListener extends AdListener {
    public final Context context;

    public AdmobLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
        AdEventLogger.logAdEvent(this.context, "admob", true);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Both fields must be cleared first, or loadGoogleAd would return early without trying the
        // next id.
        NativeAdPreloader.googleLoading = false;
        NativeAdPreloader.googleAd = null;
        NativeAdPreloader.INSTANCE.loadGoogleAd(this.context, true);
    }

    @Override
    public final void onAdImpression() {
        AdEventLogger.logAdEvent(context, "admob", false);
        AdConfig.AdPolicy.updateNativeNetwork("google");
        NativeAdPreloader.googleAd = null;
        NativeAdPreloader.INSTANCE.preloadIfEnabled(context);
    }
}
