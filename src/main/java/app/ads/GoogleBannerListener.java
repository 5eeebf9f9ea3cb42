package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

import analytics.AdAnalytics;

import f8.d_2;
import f8.j_2;
import f8.m_2;

import ads2.AdConfig;

/**
 * Callbacks for one load started by BannerAdLoader. A failure re-enters the loader to try the next
 * id.
 */
public final class GoogleBannerListener extends d_2 {
    public final FrameLayout frameLayout;
    public final j_2 googleBannerAdView;
    public final BannerAdLoader bannerAdLoader;
    public final Context context;

    public GoogleBannerListener(FrameLayout frameLayout, j_2 googleBannerAdView, BannerAdLoader bannerAdLoader, Context context) {
        this.frameLayout = frameLayout;
        this.googleBannerAdView = googleBannerAdView;
        this.bannerAdLoader = bannerAdLoader;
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
        // Passing true advances BannerIndex; once the ids run out, no further load starts.
        this.bannerAdLoader.showGoogleAd(this.context, this.frameLayout, true);
    }

    // Ad impression.
    @Override // f8.d_2
    public final void c() {
        AdAnalytics.logAdEvent(this.context, "admob", false);
    }

    // Ad loaded.
    @Override // f8.d_2
    public final void d() {
        // Clears the container first so it holds only the loaded banner.
        this.frameLayout.removeAllViews();
        this.frameLayout.addView(this.googleBannerAdView);
        AdConfig.AdPolicy.updateMainNetwork("google");
    }
}
