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
import com.google.gson.Gson;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Set;

import app.ads.SplashBannerLoader;
import callbacks.AdCallback;
import app.interstitial.InterstitialAds;

import us.belbenor.randomchat.livetalk.activities.SplashActivity;
import us.belbenor.randomchat.livetalk.appads.app.VideoCallApp;

/**
 * Firebase task listener that runs the splash ad sequence once the task finishes. Every path ends
 * by calling callback.onFinished, either directly after a delay or from an ad listener.
 */
public final class SplashAdLoader implements OnCompleteListener {
    public final Activity activity;
    public final Context context;
    public final FrameLayout adMobBanner;
    public final Application application;
    public final AdCallback callback;

    public SplashAdLoader(SplashActivity activity, Application application, SplashActivity context, FrameLayout adMobBanner, SplashActivity callback) {
        this.application = application;
        this.activity = activity;
        this.context = context;
        this.adMobBanner = adMobBanner;
        this.callback = callback;
    }

    @Override
    public final void onComplete(@NonNull Task it) {
        AdCallback callback = this.callback;
        Context context = this.context;
        final Activity activity = this.activity;
        final FrameLayout adMobBanner = this.adMobBanner;
        final Application application = this.application;

        // On a failed task nothing below runs, so this listener never notifies the callback.
        if (!it.isSuccessful()) return;

        // Records that the task succeeded. The value is matched against Kotlin classes to pick the
        // editor method: a Set is stored as a string set and any other unmatched type as Gson
        // JSON.
        SharedPreferences prefs = AppUtilsKt.getAppPrefs(context);
        Boolean value = true;

        SharedPreferences.Editor edit = prefs.edit();
        KClass<?> RKType = Reflection.getOrCreateKotlinClass(Boolean.class);
        if (Intrinsics.areEqual(RKType, Reflection.getOrCreateKotlinClass(Boolean.TYPE)))
            edit.putBoolean("remote_pref", true);
        else if (Intrinsics.areEqual(RKType, Reflection.getOrCreateKotlinClass(Float.TYPE)))
            edit.putFloat("remote_pref", (Float) (Object) value);
        else if (Intrinsics.areEqual(RKType, Reflection.getOrCreateKotlinClass(Integer.TYPE)))
            edit.putInt("remote_pref", (Integer) (Object) value);
        else if (Intrinsics.areEqual(RKType, Reflection.getOrCreateKotlinClass(Long.TYPE)))
            edit.putLong("remote_pref", (Long) (Object) value);
        else if (Intrinsics.areEqual(RKType, Reflection.getOrCreateKotlinClass(String.class)))
            edit.putString("remote_pref", (String) (Object) value);
        else if ((Object) value instanceof Set)
            edit.putStringSet("remote_pref", (Set<String>) (Object) value);
        else {
            Gson gson = new Gson();
            edit.putString("remote_pref", gson.toJson(value));
        }
        edit.apply();

        // The network choices are reset here because the banner decision below reads isBannerGoogle.
        AdConfig.AdPolicy.resetInterstitialNetwork();
        AdConfig.AdPolicy.setDefaultNetworks();
        AdConfig.AdPolicy.resetBannerNetwork();

        SplashBannerLoader splashLoader = new SplashBannerLoader();
        splashLoader.callback = new AdShowCallback(activity);

        // Without braces, the else binds to the inner if. A splash ad appears only when ads are
        // allowed and splashAdType is "int", case-insensitive.
        if (AdConfig.AdPolicy.isAdAllowed(context) && AppUtilsKt.isSameText(FirebaseRemoteConfig.getInstance().getString("splashAdType"), "int"))
            if (!FirebaseRemoteConfig.getInstance().getBoolean("splashBanner"))
            {
                // Without a splash banner, the interstitial is shown at once, or marked pending if
                // it has not loaded yet.
                if (splashLoader.callback != null)
                    splashLoader.callback.show();
            }
            else if (AdConfig.AdPolicy.isBannerGoogle())
                splashLoader.showGoogleAd(context, adMobBanner, false);

        // Native preloads start on every successful path, whichever ad type follows.
        NativeAdPreloader.INSTANCE.preloadIfEnabled(context);
        SmallNativeAdPreloader.INSTANCE.preloadSmallIfEnabled(context);

        // With adPref "meta", only an interstitial is loaded and the flow finishes after
        // splashTime milliseconds. The return skips the splashAdType handling.
        if (AppUtilsKt.isSameText(FirebaseRemoteConfig.getInstance().getString("adPref"), "meta")) {
            InterstitialAds.loadAd(context);
            long millis = FirebaseRemoteConfig.getInstance().getLong("splashTime");
            new Handler(Looper.getMainLooper()).postDelayed(new MetaSplashRunnable(callback), millis);
            return;
        }
        String splashAdType = FirebaseRemoteConfig.getInstance().getString("splashAdType");
        if (!AppUtilsKt.isSameText(splashAdType, "off")) {
            // The coroutine runs on the main dispatcher because it shows ads against the activity.
            BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new RemoteConfigCoroutine(
                            splashAdType, context, application, activity, callback,
                            null));
            return;
        }

        // Reached only when splashAdType is "off". The app-open ad is requested with no activity
        // and no listener, so completion depends only on the timer below.
        VideoCallApp app = application instanceof VideoCallApp ? (VideoCallApp) application : null;
        if (app != null)
            app.showAppOpenAd(null, null);

        InterstitialAds.loadAd(context);
        long millis = FirebaseRemoteConfig.getInstance().getLong("splashTime");
        new Handler(Looper.getMainLooper()).postDelayed(new OffSplashRunnable(callback), millis);
    }
}
