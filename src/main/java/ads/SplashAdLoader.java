/*
 * Runs when the remote config fetch task completes and drives the splash screen's ad flow. A
 * failed task stops here. Otherwise it records success in the app prefs, resets the ad network
 * choices, may show a splash interstitial or banner, and preloads native ads. It then picks one of
 * three endings from remote values: a delayed finish for the adPref branch, a coroutine for any
 * splashAdType other than "off", or an app-open request plus a delayed finish for "off".
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.ads.SplashBannerLoader;
import callbacks.AdCallback;
import app.interstitial.InterstitialAds;

import us.belbenor.randomchat.livetalk.activities.SplashActivity;
import us.belbenor.randomchat.livetalk.appads.app.VideoCallApp;

public final class SplashAdLoader implements OnCompleteListener {
    public final Activity activity;
    public final Context context;
    public final FrameLayout adMobBanner;
    public final Application application;
    public final AdCallback callback;

    /**
     * The same SplashActivity fills the activity, context and callback fields.
     */
    public SplashAdLoader(SplashActivity activity, Application application, SplashActivity context, FrameLayout adMobBanner, SplashActivity callback) {
        this.application = application;
        this.activity = activity;
        this.context = context;
        this.adMobBanner = adMobBanner;
        this.callback = callback;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        // On failure the callback is not called, so the splash flow gets no onFinished from this
        // listener.
        if (!task.isSuccessful()) return;

        // Records that the task succeeded.
        SharedPreferences prefs = AppUtilsKt.getAppPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("remote_pref", true);
        edit.apply();

        // The network choices are reset here because the banner decision below reads isBannerGoogle.
        AdConfig.AdPolicy.resetInterstitialNetwork();
        AdConfig.AdPolicy.setDefaultNetworks();
        AdConfig.AdPolicy.resetBannerNetwork();

        SplashBannerLoader splashLoader = new SplashBannerLoader();
        splashLoader.callback = new AdShowCallback(activity);

        // This block runs only when AdPolicy allows ads and splashAdType is "int". The else binds
        // to the inner if: with splashBanner off, the interstitial is shown through
        // AdShowCallback, and with it on, a banner goes into adMobBanner only when the banner
        // network is Google.
        if (AdConfig.AdPolicy.isAdAllowed(context) && AppUtilsKt.isSameText(FirebaseRemoteConfig.getInstance().getString("splashAdType"), "int"))
            if (!FirebaseRemoteConfig.getInstance().getBoolean("splashBanner"))
            {
                if (splashLoader.callback != null)
                    splashLoader.callback.show();
            }
            else if (AdConfig.AdPolicy.isBannerGoogle())
                splashLoader.showGoogleAd(context, adMobBanner, false);

        // These preloads start on every successful fetch, whichever ending follows.
        NativeAdPreloader.INSTANCE.preloadIfEnabled(context);
        SmallNativeAdPreloader.INSTANCE.preloadSmallIfEnabled(context);

        // This check comes before splashAdType, so on a match the ending only loads an
        // interstitial and finishes after splashTime, with no coroutine.
        if (AppUtilsKt.isSameText(FirebaseRemoteConfig.getInstance().getString("adPref"), "meta")) {
            InterstitialAds.loadAd(context);
            long millis = FirebaseRemoteConfig.getInstance().getLong("splashTime");
            new Handler(Looper.getMainLooper()).postDelayed(new MetaSplashRunnable(callback), millis);
            return;
        }
        String splashAdType = FirebaseRemoteConfig.getInstance().getString("splashAdType");
        // Any value other than "off", including unknown ones, goes to the coroutine; there only
        // "appopen" is special, and everything else reaches loadInterstitial.
        if (!AppUtilsKt.isSameText(splashAdType, "off")) {
            // launch with CoroutineStart.DEFAULT schedules the body on the main dispatcher rather
            // than running it inside this call; the null completion is passed as given.
            BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new RemoteConfigCoroutine(
                            splashAdType, context, application, activity, callback,
                            null));
            return;
        }

        // For "off", only a plain app-open request with no activity or listener is made, then an
        // interstitial loads and the callback fires after splashTime.
        VideoCallApp app = application instanceof VideoCallApp ? (VideoCallApp) application : null;
        if (app != null)
            app.showAppOpenAd(null, null);

        InterstitialAds.loadAd(context);
        long millis = FirebaseRemoteConfig.getInstance().getLong("splashTime");
        new Handler(Looper.getMainLooper()).postDelayed(new OffSplashRunnable(callback), millis);
    }
}
