/*
 * Loads and shows full-screen interstitials from Google or Meta, chosen by
 * AdConfig.interstitialNetwork, and shows an in-house promotion dialog when network ads are not
 * allowed. loadAd starts a load only while the loading flag is clear and no ad is held; the load
 * callbacks and listener classes write their results back into these static fields. showAd decides
 * from remote-config pacing values whether a request may show an ad, shows whichever ad is ready,
 * and hands the caller's callback to the listeners. After dismissal, the listeners call
 * scheduleShow, which posts the next load on the main thread.
 */
package app.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collection;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import org.json.JSONArray;
import org.json.JSONException;

import actions.TalkActionCallback;

import ads.MoreAppClickListener;
import ads.MoreAppTapListener;
import ads.MoreAppViewClickListener;
import app.callbacks.CloseOrProceedClickListener;

import ads.AdConfig;
import ads.AppUtilsKt;

import ads.MoreAppsData;

import us.belbenor.randomchat.livetalk.R;

public final class InterstitialAds {
    /**
     * Google ad ready to show; null until a load succeeds, and null again after dismissal or a
     * failed load.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitial;
    /**
     * Set as soon as a Meta load starts, so non-null does not mean ready; showAd checks isAdLoaded
     * before showing it.
     */
    public static InterstitialAd metaInterstitial;
    /**
     * Blocks a new load while true; set when a load starts or a delayed load is queued, and
     * cleared by the load callbacks and the delayed tasks.
     */
    public static boolean loading;
    /**
     * When set, showAd starts a fresh load whenever it ends up showing nothing.
     */
    public static boolean loadFailed;
    /**
     * Position in the intIds array, advanced by each retry after a failed Google load.
     */
    public static int googleIdIndex;
    /**
     * Callback of the latest Meta show request; MetaInterstitialListener reads it because that
     * listener is attached at load time, not at show time.
     */
    public static TalkActionCallback pendingCallback;
    /**
     * Copied from showAd's skipCount; while true the listeners leave the pacing counters alone,
     * and scheduleShow reloads after 200 ms.
     */
    public static boolean skipNextShow;
    /**
     * Used by loadAd and the listeners to reach the instance method loadGoogleAd.
     */
    public static final InterstitialAds INSTANCE = new InterstitialAds();

    /**
     * Called by both listeners after a dismissal to post the next load on the main thread; an
     * uncounted show clears the flag and reloads after 200 ms.
     */
    public static final void scheduleShow(Context context) {
        if (skipNextShow) {
            skipNextShow = false;
            new Handler(Looper.getMainLooper()).postDelayed(new LoadAdTask(context), 200L);
            return;
        }
        if (AppUtilsKt.isSameText(FirebaseRemoteConfig.getInstance().getString("intShowType"), "click")) {
            // Setting loading now blocks any other load until the posted task clears it and loads.
            loading = true;
            new Handler(Looper.getMainLooper()).postDelayed(new ReloadAdTask(context), 200L);
        } else {
            int interval = (int) FirebaseRemoteConfig.getInstance().getLong("intTimeInterval");
            // Reload five seconds before the interval elapses, when the interval allows it
            int timeIntervalSec = interval - 5;
            // Example: an interval of 30 gives a 25 s delay; an interval of 3 gives -2, so the
            // full 3 s is used instead.
            if (timeIntervalSec <= 0) {
                timeIntervalSec = interval;
            }
            loading = true;
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedLoadTask(context), timeIntervalSec * 1000L);
        }
    }

    /**
     * Starts a load on the current network when ads are allowed; an empty network is first reset
     * through AdPolicy.
     */
    public static final void loadAd(Context context) {
        if (!AdConfig.AdPolicy.isAdAllowed(context)) {
            return;
        }
        if (AppUtilsKt.isSameText(AdConfig.interstitialNetwork, "")) {
            AdConfig.AdPolicy.resetInterstitialNetwork();
        }
        boolean isGoogle = AppUtilsKt.isSameText(AdConfig.interstitialNetwork, "google");
        if (isGoogle) {
            INSTANCE.loadGoogleAd(context, false);
        } else {
            if (AppUtilsKt.isSameText(AdConfig.interstitialNetwork, "")) {
                AdConfig.AdPolicy.resetInterstitialNetwork();
            }
            if (AppUtilsKt.isSameText(AdConfig.interstitialNetwork, "meta")) {
                AppUtilsKt.assertValid(INSTANCE, "---ADS---:InterstitialAds:loadMetaAd");
                // The ad object is stored before its load completes, so a second call cannot
                // create another one meanwhile.
                if (metaInterstitial == null && !loading) {
                    loading = true;
                    loadFailed = false;
                    String placementId = FirebaseRemoteConfig.getInstance().getString("metaIntId");
                    InterstitialAd ad = new InterstitialAd(context, placementId);
                    metaInterstitial = ad;
                    InterstitialAd.InterstitialAdLoadConfigBuilder buildLoadAdConfig = ad.buildLoadAdConfig();
                    InterstitialAd.InterstitialAdLoadConfigBuilder withAdListener;
                    InterstitialAd.InterstitialLoadAdConfig build;
                    // The listener is attached through the load config, which is how load results
                    // reach the shared flags.
                    if (buildLoadAdConfig != null
                            && (withAdListener = buildLoadAdConfig.withAdListener(new MetaInterstitialListener(context))) != null) {
                        build = withAdListener.build();
                    } else {
                        build = null;
                    }
                    ad.loadAd(build);
                }
            }
        }
    }

    /**
     * Reports to callback: onConfirm whenever nothing is shown here. On the ad paths the
     * listeners report shown and dismissed. The Google path casts context to Activity.
     */
    public static final void showAd(Context context, TalkActionCallback callback, boolean skipCount) {
        if (!AdConfig.AdPolicy.isAdAllowed(context)) {
            // With ads disabled for this context, an in-house promotion dialog is shown instead
            // when "inHouseEnabled" is set.
            // A more-apps list must be stored too.
            if (AdConfig.AdPolicy.isInHouseAdAllowed(context)) {
                Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                // Window features must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.more_interstitial);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(attributes);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                AppCompatImageView imageView = dialog.findViewById(R.id.imgInt);
                AppCompatImageView iconView = dialog.findViewById(R.id.ad_app_icon);
                AppCompatTextView titleView = dialog.findViewById(R.id.ad_headline);
                AppCompatTextView bodyView = dialog.findViewById(R.id.ad_body);
                MaterialButton materialButton = dialog.findViewById(R.id.ad_call_to_action);
                CardView cardView = dialog.findViewById(R.id.card_view);
                ConstraintLayout constraintLayout = dialog.findViewById(R.id.main);
                FloatingActionButton floatingActionButton = dialog.findViewById(R.id.btn_close);
                // One stored app is picked at random, and its image, icon, title and body are each
                // picked at random on their own; the Kotlin random helpers throw on an empty
                // collection or array.
                Collection<MoreAppsData.MoreApp> list = AdConfig.AdPolicy.getMoreApps(context).apps;
                Random randomSource = Random.Default;
                MoreAppsData.MoreApp entry = CollectionsKt.random(list, randomSource);
                String baseUrl = entry.baseUrl;
                String imageUrl = baseUrl + ArraysKt.random(entry.imagePath, randomSource);

                // The chosen image also becomes the view's background through
                // BackgroundImageTarget.
                Glide.with(imageView).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BackgroundImageTarget(imageView));
                AppUtilsKt.loadImage(imageView, imageUrl);
                AppUtilsKt.loadImage(iconView, baseUrl + ArraysKt.random(entry.iconPath, randomSource));
                titleView.setText(ArraysKt.random(entry.title, randomSource));
                bodyView.setText(ArraysKt.random(entry.body, randomSource));
                constraintLayout.setOnClickListener(new MoreAppTapListener(context, entry));
                materialButton.setOnClickListener(new MoreAppClickListener(context, entry));
                cardView.setOnClickListener(new MoreAppViewClickListener(context, entry));
                floatingActionButton.setOnClickListener(new CloseOrProceedClickListener(5, dialog));
                dialog.setOnDismissListener(new AdDialogDismissListener(callback));
                dialog.show();
                // onCancel is reported as soon as the dialog opens. Dismissal is reported (onConfirm)
                // through AdDialogDismissListener.
                callback.onCancel();
            } else {
                callback.onConfirm();
            }
            return;
        }
        // A skipped count bypasses the pacing checks below and marks the show so the listeners
        // keep the counters as they are.
        skipNextShow = skipCount;
        if (!skipCount) {
            // Decide from the remote frequency settings whether this request may show an ad
            boolean condition;
            // failCount grows on each counted request; with intSkip 2, the first two requests show
            // nothing and later ones go on to the mode checks.
            if (++AdConfig.failCount > (int) FirebaseRemoteConfig.getInstance().getLong("intSkip")) {
                if (AppUtilsKt.isSameText(FirebaseRemoteConfig.getInstance().getString("intShowType"), "click")) {
                    // A set configReady flag lets one click-mode request through and is then used
                    // up.
                    if (AdConfig.configReady) {
                        AdConfig.configReady = false;
                        condition = true;
                    } else if ((int) FirebaseRemoteConfig.getInstance().getLong("intClickInterval") != 0) {
                        int clickInterval = (int) FirebaseRemoteConfig.getInstance().getLong("intClickInterval");
                        int retryCount = AdConfig.retryCount;
                        // Example: intClickInterval 3 and retryCount 0; three requests raise it to
                        // 1, 2 and 3 and show nothing, and the fourth finds it equal and shows. A
                        // counted show resets it to 0.
                        if (clickInterval != retryCount) {
                            AdConfig.retryCount = retryCount + 1;
                            condition = false;
                        } else {
                            condition = true;
                        }
                    } else {
                        condition = true;
                    }
                } else {
                    condition = true;
                    // Example: with intTimeInterval 60 and the last counted ad 45 s ago, 45000 <=
                    // 60000, so nothing is shown.
                    if (System.currentTimeMillis() - AdConfig.lastAdTime
                            <= (int) FirebaseRemoteConfig.getInstance().getLong("intTimeInterval") * 1000L) {
                        condition = false;
                    }
                }
            } else {
                condition = false;
            }
            if (!condition) {
                // A blocked request still restarts a failed load, so an ad can be ready for a
                // later request.
                if (loadFailed) {
                    loadAd(context);
                }
                callback.onConfirm();
                return;
            }
        }
        // Google comes first: a held Google ad is shown even when a Meta ad is also loaded.
        com.google.android.gms.ads.interstitial.InterstitialAd googleAd = googleInterstitial;
        if (googleAd != null) {
            // The listener is attached per request, so this ad's events reach this call's
            // callback.
            googleAd.setFullScreenContentCallback(new AdmobInterstitialListener(context, callback));
            com.google.android.gms.ads.interstitial.InterstitialAd googleAd2 = googleInterstitial;
            if (googleAd2 != null) {
                googleAd2.show((Activity) context);
            }
        } else {
            InterstitialAd metaAd = metaInterstitial;
            if (metaAd != null && metaAd.isAdLoaded()) {
                InterstitialAd metaAd2 = metaInterstitial;
                Boolean invalidated = metaAd2 != null ? metaAd2.isAdInvalidated() : null;
                if (!invalidated) {
                    // Stored before show so the display and dismiss events reach this caller.
                    pendingCallback = callback;
                    InterstitialAd metaAd3 = metaInterstitial;
                    if (metaAd3 != null) {
                        metaAd3.show();
                    }
                    return;
                }
                // An invalidated ad can no longer show: it is dropped and counts as a failed load,
                // so loadAd below loads a fresh one.
                metaInterstitial = null;
                loadFailed = true;
            }
            // Nothing to show: reload if the last load failed, then report onConfirm at once.
            if (loadFailed) {
                loadAd(context);
            }
            callback.onConfirm();
        }
    }

    /**
     * Loads a Google ad with an id from the remote intIds array. A first attempt uses index 0 and
     * resets the retry position, and each retry moves one index on. Example with three ids:
     * failures move through 1 and 2, then index 3 is past the end, the id is empty and no request
     * is made.
     */
    public final void loadGoogleAd(Context context, boolean retry) {
        try {
            AppUtilsKt.assertValid(this, "---ADS---:InterstitialAds:loadGoogleAd");
            if (googleInterstitial == null && !loading) {
                loading = true;
                int index = 0;
                loadFailed = false;
                String ids = FirebaseRemoteConfig.getInstance().getString("intIds");
                // Malformed "intIds" or an empty array throws JSONException, which ends the
                // attempt as a failed load (caught below).
                JSONArray jsonArray = new JSONArray(ids);
                String adUnitId;
                if (!retry) {
                    googleIdIndex = 0;
                    adUnitId = jsonArray.getString(index);
                } else if (++googleIdIndex >= jsonArray.length()) {
                    adUnitId = "";
                } else {
                    index = googleIdIndex;
                    adUnitId = jsonArray.getString(index);
                }
                if (AppUtilsKt.isSameText(adUnitId, "")) {
                    return;
                }
                AdRequest.Builder builder = new AdRequest.Builder();
                // InterstitialLoadCallback gets the result and, on failure, calls back here with
                // retry set.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnitId, builder.build(), new InterstitialLoadCallback(context));
            }
        } catch (JSONException e) {
            // loading is cleared, so a later request may load again.
            loading = false;
            loadFailed = true;
        } catch (Throwable th) {
            // Any other throwable passes through unchanged.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
