/*
 * Receives AdMob events for the small native preloads that
 * SmallNativeAdPreloader.loadSmallGoogleAd starts, in the same way as AdmobLoadListener but on
 * SmallNativeAdPreloader's static state. Clicks and impressions are logged as admob events.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class SmallAdmobLoadListener extends AdListener {
    public final Context context;

    public SmallAdmobLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
        AdEventLogger.logAdEvent(this.context, "admob", true);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Clearing the flag and the cache lets the retry get past loadSmallGoogleAd's early
        // returns, so it requests the next id in smallNativeIds.
        SmallNativeAdPreloader.googleLoading = false;
        SmallNativeAdPreloader.googleAd = null;
        SmallNativeAdPreloader.INSTANCE.loadSmallGoogleAd(this.context, true);
    }

    @Override
    public final void onAdImpression() {
        // Records Google as the small native network, then drops the cache so a new small ad can
        // preload.
        AdEventLogger.logAdEvent(context, "admob", false);
        AdConfig.AdPolicy.updateSmallNativeNetwork("google");
        SmallNativeAdPreloader.googleAd = null;
        SmallNativeAdPreloader.INSTANCE.preloadSmallIfEnabled(context);
    }
}
