package ads;

import android.content.Context;

import f8.m_2;

import n9.AdEventLogger;

import ads2.AdConfig;

/**
 * Receives callbacks for the Google loads that SmallNativeAdPreloader starts.
 */
public final class SmallAdmobLoadListener extends f8.d_2 {
    public final Context context;

    public SmallAdmobLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void T() {
        AdEventLogger.logAdEvent(this.context, "admob", true);
    }

    @Override
    public final void b(m_2 error) {
        // Clearing the flag first is what lets loadSmallGoogleAd run again with the next id.
        SmallNativeAdPreloader.googleLoading = false;
        SmallNativeAdPreloader.googleAd = null;
        SmallNativeAdPreloader.INSTANCE.loadSmallGoogleAd(this.context, true);
    }

    @Override
    public final void c() {
        // Records Google as the native network, then drops the cache so a new small ad can
        // preload.
        Context context = this.context;
        AdEventLogger.logAdEvent(context, "admob", false);
        AdConfig.AdPolicy.updateNativeNetwork("google");
        SmallNativeAdPreloader.googleAd = null;
        SmallNativeAdPreloader.INSTANCE.preloadSmallIfEnabled(context);
    }
}
