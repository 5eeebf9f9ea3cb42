package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import analytics.AdAnalytics;

import f8.d_2;
import f8.j_2;
import f8.m_2;

import ads2.AdConfig;

/**
 * Callbacks for one splash banner load. A failure moves to the next id, and success ends the
 * splash shortly after.
 */
public final class SplashAdListener extends d_2 {
    public final FrameLayout frameLayout;
    public final j_2 googleBannerAdView;
    public final SplashBannerLoader splashBannerLoader;
    public final Context context;

    public SplashAdListener(FrameLayout frameLayout, j_2 googleBannerAdView, SplashBannerLoader splashBannerLoader, Context context) {
        this.frameLayout = frameLayout;
        this.googleBannerAdView = googleBannerAdView;
        this.splashBannerLoader = splashBannerLoader;
        this.context = context;
    }

    // Ad clicked.
    @Override // f8.d_2
    public final void T() {
        AdAnalytics.logAdEvent(this.context, "admob", true);
    }

    // Ad failed to load: try the next banner id.
    @Override // f8.d_2
    public final void b(m_2 adError) {
        // Passing true advances bannerIndex; once the ids run out, the loader calls onFinished
        // itself.
        this.splashBannerLoader.showGoogleAd(this.context, this.frameLayout, true);
    }

    // Ad impression.
    @Override // f8.d_2
    public final void c() {
        AdAnalytics.logAdEvent(this.context, "admob", false);
    }

    // Ad loaded: show it, then finish the splash after a short delay.
    @Override // f8.d_2
    public final void d() {
        this.frameLayout.removeAllViews();
        this.frameLayout.addView(this.googleBannerAdView);
        AdConfig.AdPolicy.updateMainNetwork("google");
        // onFinished runs 1500 ms after the banner is added, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashDismissTask(this.splashBannerLoader), 1500L);
    }
}
