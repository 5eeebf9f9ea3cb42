// Stand-in for Meta Audience Network's com.facebook.ads.NativeAdBase: the ad's texts are filled
// only when a load is served under AudienceNetworkAds' test hook.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Registering logs the impression at once, whereas Audience Network waits for the view to be on
 * screen; taps on the listed views are clicks, replacing their click listeners, and with no load
 * listener nothing is hooked.
 */
public abstract class NativeAdBase implements Ad {
    final Context context;
    private boolean loaded;
    private boolean destroyed;
    View registeredView;
    NativeAdListener listener;

    NativeAdBase(Context context, String placementId) {
        this.context = context;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public String getAdvertiserName() {
        return loaded ? "Test advertiser" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Served by the ad stand-in" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** Shows the ad in view: its impression is logged, and a tap on a clickable view is its click. */
    void register(View view, List<View> clickableViews) {
        registeredView = view;
        if (listener != null) {
            listener.onLoggingImpression(this);
            for (View clickable : clickableViews) {
                clickable.setOnClickListener(tapped -> listener.onAdClicked(this));
            }
        }
    }

    public void unregisterView() {
        registeredView = null;
    }

    @Override
    public void destroy() {
        destroyed = true;
        registeredView = null;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config == null ? null : config.listener;
        AudienceNetworkAds.answer(this, listener, () -> loaded = true);
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
