package ads;

import android.content.Context;

import f8.m_2;

import n9.AdEventLogger;

import ads2.AdConfig;

/**
 * Receives callbacks for the Google loads that NativeAdPreloader starts.
 */
public final class AdmobLoadListener extends f8.d_2 {
    public final Context context;

    public AdmobLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void T() {
        AdEventLogger.logAdEvent(this.context, "admob", true);
    }

    @Override
    public final void b(m_2 error) {
        // Clearing the flag first is what lets loadGoogleAd run again with the next id.
        NativeAdPreloader.googleLoading = false;
        NativeAdPreloader.googleAd = null;
        NativeAdPreloader.INSTANCE.loadGoogleAd(this.context, true);
    }

    @Override
    public final void c() {
        // Records Google as the network and drops the cache so preloadIfEnabled can start a new
        // load.
        Context context = this.context;
        AdEventLogger.logAdEvent(context, "admob", false);
        AdConfig.AdPolicy.updateInterstitialNetwork("google");
        NativeAdPreloader.googleAd = null;
        NativeAdPreloader.INSTANCE.preloadIfEnabled(context);
    }
}
