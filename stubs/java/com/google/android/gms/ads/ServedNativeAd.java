// Part of the Google Mobile Ads stand-in: the plain native ad served under MobileAds' test hook. It
// reports its impression and clicks to the AdListener of the load that served it.
package com.google.android.gms.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.ads.nativead.NativeAd;

final class ServedNativeAd extends NativeAd {
    private final AdListener listener;

    ServedNativeAd(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean recordImpression(Bundle data) {
        if (listener != null) {
            listener.onAdImpression();
        }
        return true;
    }

    @Override
    public void performClick(Bundle data) {
        if (listener != null) {
            listener.onAdClicked();
            listener.onAdOpened();
        }
    }

    @Override
    public String getHeadline() {
        return "Test ad";
    }

    @Override
    public String getBody() {
        return "Served by the ad stand-in";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.rgb(255, 152, 0));
            }
        };
    }

    @Override
    public MediaContent getMediaContent() {
        return () -> new ColorDrawable(Color.rgb(103, 58, 183));
    }

    @Override
    public void destroy() {
    }
}
