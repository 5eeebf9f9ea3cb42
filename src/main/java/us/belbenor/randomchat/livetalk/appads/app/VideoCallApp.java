/*
 * Starts the two ad SDKs, tracks the activity in front through its own lifecycle callbacks, and
 * loads and shows one app-open ad at a time. showAppOpenAd records who waits in listener. If an ad
 * is already loaded, it posts AppStartupTask to the main thread; otherwise it loads one and posts
 * the task when the ad arrives, if someone still waits. AppLauncher shows the ad with a callback
 * that clears it and sets AdConfig.isAdShowing. Each outcome ends in finish, which tells the
 * waiting listener once.
 */
package us.belbenor.randomchat.livetalk.appads.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.startup.AppInitListener;
import app.startup.AppStartupTask;
import ads.AdConfig;

/**
 * The application: starts the ad SDKs, follows the activity on screen and holds the app-open ad
 * that the splash shows ("splashAdType" "appopen") or preloads.
 */
public final class VideoCallApp extends Application implements Application.ActivityLifecycleCallbacks {
    /** The app's version code. */
    public static int version;

    /** The loaded app-open ad; cleared once shown. */
    public AppOpenAd appOpenAd;
    public AppLauncher launcher;
    public Activity currentActivity;
    /** Told when the requested app-open show ends; null when nobody waits. */
    public AppOpenListener listener;
    public boolean loading;

    public interface AppOpenListener {
        void onAdComplete(boolean success);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The version code comes from this app's own package info; if that is not found,
            // version is set to 0.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            version = 0;
        }
        launcher = new AppLauncher();
        // Registering itself here lets onActivityStarted and onActivityDestroyed keep
        // currentActivity in step with the screen.
        registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, new AppInitListener());
        AudienceNetworkAds.initialize(this);
    }

    /**
     * Shows the loaded app-open ad over activity and tells listener how it ended. Without a loaded
     * ad one is loaded first and shown when it arrives. Called with (null, null) it only preloads.
     */
    public void showAppOpenAd(Activity activity, AppOpenListener listener) {
        if (activity != null) {
            currentActivity = activity;
        }
        // A new call replaces any earlier waiter. A null listener makes the call a preload,
        // because onAdLoaded posts the show only when a listener is set.
        this.listener = listener;
        if (appOpenAd != null) {
            // With a loaded ad but no activity nothing is shown, so a (null, null) call returns
            // here with the ad kept.
            if (activity != null) {
                new Handler(Looper.getMainLooper()).post(new AppStartupTask(this));
            }
            return;
        }
        String adUnitId = FirebaseRemoteConfig.getInstance().getString("appOpenId");
        // When ads are not allowed or no unit is configured, the waiter hears false at once
        // instead of waiting for a load.
        if (!AdConfig.AdPolicy.isAdAllowed(this) || adUnitId.isEmpty()) {
            finish(false);
            return;
        }
        // A load already underway is not started twice; when it finishes, its onAdLoaded sees the
        // listener stored above and posts the show.
        if (loading) {
            return;
        }
        loading = true;
        AppOpenAd.load(this, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                appOpenAd = ad;
                // A show was asked for while the ad loaded.
                if (VideoCallApp.this.listener != null) {
                    new Handler(Looper.getMainLooper()).post(new AppStartupTask(VideoCallApp.this));
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // loading is cleared on both outcomes, so a later call can try again.
                loading = false;
                finish(false);
            }
        });
    }

    void finish(boolean success) {
        // The listener is cleared before it is called, so a callback that asks for another show
        // keeps its new listener.
        AppOpenListener waiting = listener;
        listener = null;
        if (waiting != null) {
            waiting.onAdComplete(success);
        }
    }

    /**
     * Shows the loaded app-open ad over an activity.
     */
    public final class AppLauncher {
        /**
         * False while any full-screen ad is up, so an app-open ad is not stacked on top of
         * another.
         */
        public boolean isReady() {
            return appOpenAd != null && !AdConfig.isAdShowing;
        }

        /**
         * Needs a loaded ad, as isReady reports. The callback is set before show, so each way this
         * show can end reaches finish.
         */
        public void launch(@NonNull Activity activity) {
            AppOpenAd ad = appOpenAd;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Marks the ad as showing, so onActivityStarted does not record the ad's own
                    // screen as currentActivity.
                    AdConfig.isAdShowing = true;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The shown ad is dropped, so the next showAppOpenAd must load a fresh one.
                    appOpenAd = null;
                    AdConfig.isAdShowing = false;
                    finish(true);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    appOpenAd = null;
                    AdConfig.isAdShowing = false;
                    finish(false);
                }
            });
            ad.show(activity);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (!AdConfig.isAdShowing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the tracked activity is cleared, so a destroyed activity is not kept for later
        // shows.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
