/*
 * Coroutine body launched by SplashAdLoader on the main dispatcher to run the splash ad step
 * chosen by the remote splashAdType value. For "appopen" it asks VideoCallApp to show an app-open
 * ad, and AppOpenAdCallback handles the completion. When the application is not a VideoCallApp, it
 * loads an interstitial and finishes after the remote splashTime delay instead. Any other value
 * goes to loadInterstitial in this package's InterstitialAds. Each path passes the AdCallback on
 * to the code that ends the step.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import callbacks.AdCallback;

import us.belbenor.randomchat.livetalk.appads.app.VideoCallApp;

@DebugMetadata(c = "us.belbenor.randomchat.livetalk.appads.commons.AdManager$getRemoteConfigData$2$3", f = "AdManager.kt", l = {}, m = "invokeSuspend")
public final class RemoteConfigCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String splashAdType;
    public final Context context;
    public final Application application;
    public final Activity activity;
    public final AdCallback callback;

    public RemoteConfigCoroutine(String splashAdType, Context context, Application application, Activity activity, AdCallback callback, Continuation<? super RemoteConfigCoroutine> completion) {
        // The arity of 2 matches Function2: the coroutine scope and the continuation.
        super(2, (Continuation) completion);
        this.splashAdType = splashAdType;
        this.context = context;
        this.application = application;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // Builds a fresh instance with the same captured values, so each start runs on its own
        // state.
        return (Continuation) new RemoteConfigCoroutine(splashAdType, context, application, activity, callback, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        // This is the entry point used when the lambda starts: it creates a new instance and runs
        // its body at once, with Unit as the resume value.
        return ((RemoteConfigCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows when the value passed in is a failure result, before any ad work starts.
        ResultKt.throwOnFailure(result);

        if (AppUtilsKt.isSameText(splashAdType, "appopen")) {
            VideoCallApp videoCallApp = application instanceof VideoCallApp ? (VideoCallApp) application : null;
            if (videoCallApp != null)
                videoCallApp.showAppOpenAd(activity, new AppOpenAdCallback(videoCallApp, context, callback));
            else {
                app.interstitial.InterstitialAds.loadAd(context);
                // postDelayed treats splashTime as milliseconds; zero or a negative value runs the
                // runnable as soon as the main looper reaches it.
                long millis = FirebaseRemoteConfig.getInstance().getLong("splashTime");
                new Handler(Looper.getMainLooper()).postDelayed(new AppOpenRunnable(callback), millis);
            }
        } else
            InterstitialAds.loadInterstitial(context, application, activity, callback, false);

        // The body never suspends, so it returns Unit directly as its result.
        return Unit.INSTANCE;
    }
}
