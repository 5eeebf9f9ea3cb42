// Stand-in for Meta Audience Network's com.facebook.ads.AdView (banner): a plain view; a load is
// answered on the main looper with no fill, or loaded (an empty banner) under the test hook; a tap
// on it is its click.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final AdSize adSize;
    private boolean destroyed;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        listener = config == null ? null : config.listener;
        // A loaded banner is on screen at once, so its impression follows the load.
        AudienceNetworkAds.answer(this, listener, () -> post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        }));
    }

    /** A tap on the banner is its click. */
    @Override
    public boolean performClick() {
        if (listener != null && !destroyed) {
            listener.onAdClicked(this);
        }
        return super.performClick();
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
