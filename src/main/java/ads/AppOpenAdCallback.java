/*
 * Ends the app-open ad step for VideoCallApp: it drops the app's ad reference, starts loading an
 * interstitial, and then calls the optional AdCallback.
 */
package ads;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import callbacks.AdCallback;
import app.interstitial.InterstitialAds;

import us.belbenor.randomchat.livetalk.appads.app.VideoCallApp;

public final class AppOpenAdCallback implements VideoCallApp.AppOpenListener {
    public final VideoCallApp videoCallApp;
    public final Context context;
    public final AdCallback callback;

    public AppOpenAdCallback(VideoCallApp videoCallApp, Context context, AdCallback callback) {
        this.videoCallApp = videoCallApp;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onAdComplete(boolean success) {
        videoCallApp.appOpenAd = null;

        // Only a successful app-open ad resets AdConfig.failCount to the remote intSkip value,
        // which is narrowed from long to int by the cast.
        if (success)
            AdConfig.failCount = (int) FirebaseRemoteConfig.getInstance().getLong("intSkip");

        InterstitialAds.loadAd(context);

        if (callback != null)
            callback.onFinished();
    }
}
