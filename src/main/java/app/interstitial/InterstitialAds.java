package app.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.LifecycleRequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collection;
import java.util.List;

import org.json.JSONArray;

import adcallback.TalkActionCallback;

import arraymap.ArrayMapCompat;

import click.ActionClickListener;
import app.callbacks.ActionClickListener2;

import collections.ArrayUtils;
import collections.CollectionUtils;

import config.RemoteConfig;

import core.AdConfig;
import ads2.AppUtilsKt;

import diskcache.DiskCachePolicy;

import frames.FrameWaiter;

import fullscreen.FullScreenAd;

import imageload.ImageRequestBuilder;
import imageload.ImageRequestManager;

import moreapps.MoreAppsData;

import random.RandomSource;

import request.AdLoadRequest;

import support.SupportFragment;
import support.SupportFragmentActivity;

import threads.ThreadUtil;

import us.belbenor.randomchat.livetalk.R;

/**
 * Static load and show state shared by InterstitialAds and its listeners and tasks. While loading
 * is true, no new load starts. loadFailed lets a later show request start a reload.
 */
public final class InterstitialAds {
    public static FullScreenAd googleInterstitial;
    public static InterstitialAd metaInterstitial;
    public static boolean loading;
    public static boolean loadFailed;
    /**
     * Position in the "intIds" array. A fresh load resets it to 0 and each retry advances it by
     * one.
     */
    public static int googleIdIndex;
    public static TalkActionCallback pendingCallback;
    /**
     * Copied from showAd's skipCount. While set, a displayed ad leaves retryCount and lastAdTime
     * unchanged, and the next scheduleShow loads after 200 ms instead of waiting for the time
     * interval.
     */
    public static boolean skipNextShow;
    public static final InterstitialAds INSTANCE = new InterstitialAds();

    /**
     * Called after an ad is dismissed to schedule loading of the next one.
     */
    public static final void scheduleShow(Context context) {
        if (skipNextShow) {
            skipNextShow = false;
            // This task does not clear loading first, so it loads nothing while another load is
            // marked in progress.
            new Handler(Looper.getMainLooper()).postDelayed(new LoadAdTask(context), 200L);
            return;
        }
        if (AppUtilsKt.isSameText(RemoteConfig.getInstance().getString("intShowType"), "click")) {
            // Setting loading here blocks any other load until ReloadAdTask clears it and calls
            // loadAd.
            loading = true;
            new Handler(Looper.getMainLooper()).postDelayed(new ReloadAdTask(context), 200L);
        } else {
            int interval = (int) RemoteConfig.getInstance().getLong("intTimeInterval");
            // Reload five seconds before the interval elapses, when the interval allows it
            int timeIntervalSec = interval - 5;
            // Example: an interval of 30 gives 25 s. An interval of 5 or less keeps the interval
            // itself, so 3 gives 3 s.
            if (timeIntervalSec <= 0) {
                timeIntervalSec = interval;
            }
            loading = true;
            // Multiplying by a long keeps large second counts from overflowing int.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedLoadTask(context), timeIntervalSec * 1000L);
        }
    }

    /**
     * Starts loading on the selected network. It does nothing when ads cannot be shown for this
     * context, and only "google" and "meta" start a load.
     */
    public static final void loadAd(Context context) {
        if (!AdConfig.Companion.canShowAds(context)) {
            return;
        }
        if (AppUtilsKt.isSameText(AdConfig.bannerNetwork, "")) {
            AdConfig.Companion.resolveNetwork();
        }
        boolean isGoogle = AppUtilsKt.isSameText(AdConfig.bannerNetwork, "google");
        InterstitialAds adsInstance = INSTANCE;
        if (isGoogle) {
            adsInstance.loadGoogleAd(context, false);
        } else {
            if (AppUtilsKt.isSameText(AdConfig.bannerNetwork, "")) {
                AdConfig.Companion.resolveNetwork();
            }
            if (AppUtilsKt.isSameText(AdConfig.bannerNetwork, "meta")) {
                AppUtilsKt.logDebug(adsInstance, "---ADS---:InterstitialAds:loadMetaAd");
                // One Meta load at a time: nothing happens while an ad object exists, whether
                // loaded or still loading, or while any load is marked in progress.
                if (metaInterstitial == null && !loading) {
                    loading = true;
                    loadFailed = false;
                    String placementId = RemoteConfig.getInstance().getString("metaIntId");
                    InterstitialAd ad = new InterstitialAd(context, placementId);
                    // The ad is stored before loading, so a second call already sees it.
                    // MetaInterstitialListener.onError clears it on failure.
                    metaInterstitial = ad;
                    InterstitialAd.InterstitialAdLoadConfigBuilder buildLoadAdConfig = ad.buildLoadAdConfig();
                    InterstitialAd.InterstitialAdLoadConfigBuilder withAdListener;
                    InterstitialAd.InterstitialLoadAdConfig build;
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
     * Reports to callback: onDismissed whenever nothing is shown here. On the ad paths the
     * listeners report shown and dismissed. The Google path casts context to Activity.
     */
    public static final void showAd(Context context, TalkActionCallback callback, boolean skipCount) {
        if (!AdConfig.Companion.canShowAds(context)) {
            // With ads disabled for this context, an in-house promotion dialog is shown instead
            // when "inHouseEnabled" is set.
            if (RemoteConfig.getInstance().getBoolean("inHouseEnabled")) {
                Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                // 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.more_interstitial);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.gravity = 17;
                dialog.getWindow().setAttributes(attributes);
                dialog.getWindow().setLayout(-1, -1);
                AppCompatImageView imageView = dialog.findViewById(R.id.imgInt);
                AppCompatImageView imageView2 = dialog.findViewById(R.id.ad_app_icon);
                AppCompatTextView textView = dialog.findViewById(R.id.ad_headline);
                AppCompatTextView textView2 = dialog.findViewById(R.id.ad_body);
                MaterialButton materialButton = dialog.findViewById(R.id.ad_call_to_action);
                CardView cardView = dialog.findViewById(R.id.card_view);
                ConstraintLayout constraintLayout = dialog.findViewById(R.id.main);
                FloatingActionButton floatingActionButton = dialog.findViewById(R.id.btn_close);
                Collection<MoreAppsData.AppEntry> list = (Collection) AdConfig.Companion.getMoreApps(context).apps;
                RandomSource.Default randomSource = RandomSource.DEFAULT;
                MoreAppsData.AppEntry entry = (MoreAppsData.AppEntry) CollectionUtils.randomElement(list, randomSource);
                String baseUrl = entry.baseUrl;
                // The image URL is the entry's base URL with one randomly chosen image path
                // appended. The icon uses the same base with a random icon path.
                String str = baseUrl + ArrayUtils.randomElement(entry.imagePaths, randomSource);

                // Resolve the Glide request manager for the view's host, as Glide does for a view
                Context viewContext = imageView.getContext();
                if (viewContext == null) {
                    throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                }
                RequestManagerRetriever retriever = Glide.get(viewContext).w;
                ImageRequestManager requestManager;
                // On a background thread the application-level manager is used, so the load is
                // tied to no activity or fragment lifecycle.
                if (!ThreadUtil.isOnBackgroundThread()) {
                    if (imageView.getContext() == null) {
                        throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
                    }
                    Activity activity = RequestManagerRetriever.findActivity(imageView.getContext());
                    if (activity != null) {
                        boolean isSupportActivity = activity instanceof SupportFragmentActivity;
                        FrameWaiter frameWaiter = retriever.A;
                        if (isSupportActivity) {
                            SupportFragmentActivity fragmentActivity = (SupportFragmentActivity) activity;
                            ArrayMapCompat<View, SupportFragment> supportFragments = retriever.x;
                            // The shared map is cleared before and after the lookup so it holds no
                            // view references afterwards.
                            supportFragments.clear();
                            RequestManagerRetriever.findAllSupportFragmentsWithViews(
                                    (List) fragmentActivity.getSupportFragmentManager().c.i(), supportFragments);
                            View content = fragmentActivity.findViewById(android.R.id.content);
                            SupportFragment supportFragment = null;
                            // Walks up from the image view toward the content view. It stops at
                            // the first view that is a fragment's root, or when the parent is not
                            // a View.
                            for (View current = imageView; !current.equals(content); current = (View) current.getParent()) {
                                supportFragment = supportFragments.getOrDefault(current, null);
                                if (supportFragment != null || !(current.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            supportFragments.clear();
                            if (supportFragment != null) {
                                if (supportFragment.getContext() == null) {
                                    throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
                                }
                                if (ThreadUtil.isOnBackgroundThread()) {
                                    requestManager = retriever.get(supportFragment.getContext().getApplicationContext());
                                } else {
                                    if (supportFragment.getActivity() != null) {
                                        supportFragment.getActivity();
                                        frameWaiter.register();
                                    }
                                    androidx.fragment.app.FragmentManager childManager = supportFragment.getChildFragmentManager();
                                    Context fragmentContext = supportFragment.getContext();
                                    Glide glide = Glide.get(fragmentContext.getApplicationContext());
                                    LifecycleRequestManagerRetriever lifecycleRetriever = retriever.B;
                                    Lifecycle lifecycle = supportFragment.lifecycleRegistry;
                                    View fragmentView;
                                    boolean isVisible;
                                    // Visible means attached, added, not hidden, with a view that
                                    // is in a window and VISIBLE (0).
                                    if (supportFragment.host != null && supportFragment.added && !supportFragment.hidden
                                            && (fragmentView = supportFragment.view) != null
                                            && fragmentView.getWindowToken() != null
                                            && supportFragment.view.getVisibility() == 0) {
                                        isVisible = true;
                                    } else {
                                        isVisible = false;
                                    }
                                    requestManager = lifecycleRetriever.getOrCreate(fragmentContext, glide, lifecycle, childManager, isVisible);
                                }
                            } else {
                                requestManager = retriever.get(fragmentActivity);
                            }
                        } else {
                            ArrayMapCompat<View, Fragment> fragments = retriever.y;
                            fragments.clear();
                            retriever.findAllFragmentsWithViews(activity.getFragmentManager(), fragments);
                            View content = activity.findViewById(android.R.id.content);
                            Fragment fragment = null;
                            for (View current = imageView; !current.equals(content); current = (View) current.getParent()) {
                                fragment = fragments.getOrDefault(current, null);
                                if (fragment != null || !(current.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            fragments.clear();
                            // No enclosing fragment was found, so the manager follows the
                            // activity's lifecycle.
                            if (fragment == null) {
                                requestManager = retriever.get(activity);
                            } else {
                                if (fragment.getActivity() == null) {
                                    throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                                }
                                if (!ThreadUtil.isOnBackgroundThread()) {
                                    if (fragment.getActivity() != null) {
                                        fragment.getActivity();
                                        frameWaiter.register();
                                    }
                                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                    requestManager = retriever.fragmentGet(fragment.getActivity(), childFragmentManager, fragment,
                                            fragment.isVisible());
                                } else {
                                    requestManager = retriever.get(fragment.getActivity().getApplicationContext());
                                }
                            }
                        }
                    } else {
                        // The context is not inside an Activity, so the application-level manager
                        // is used.
                        requestManager = retriever.get(imageView.getContext().getApplicationContext());
                    }
                } else {
                    requestManager = retriever.get(imageView.getContext().getApplicationContext());
                }
                Context requestContext = requestManager.context;
                Glide requestGlide = requestManager.glide;
                ImageRequestBuilder glideRequest = (ImageRequestBuilder) new ImageRequestBuilder<>(requestGlide, requestManager,
                        Drawable.class, requestContext).load(str).diskCachePolicy(DiskCachePolicy.DEFAULT);
                // The same URL is set as the view's background through BackgroundImageTarget and
                // is also loaded into the view by loadImage.
                glideRequest.into(new BackgroundImageTarget(imageView), glideRequest);
                AppUtilsKt.loadImage(imageView, str);
                String[] iconPaths = entry.iconPaths;
                AppUtilsKt.loadImage(imageView2, baseUrl + ArrayUtils.randomElement(iconPaths, randomSource));
                textView.setText((CharSequence) ArrayUtils.randomElement(entry.headlines, randomSource));
                textView2.setText((CharSequence) ArrayUtils.randomElement(entry.descriptions, randomSource));
                constraintLayout.setOnClickListener(new AdAreaClickListener(context, entry));
                materialButton.setOnClickListener(new ActionClickListener(1, context, entry));
                cardView.setOnClickListener(new AdCardClickListener(context, entry));
                floatingActionButton.setOnClickListener(new ActionClickListener2(5, dialog));
                dialog.setOnDismissListener(new AdDialogDismissListener(callback));
                dialog.show();
                // onShown is reported as soon as the dialog opens. Dismissal is reported through
                // AdDialogDismissListener.
                callback.onShown();
            } else {
                callback.onDismissed();
            }
            return;
        }
        // A skipCount request bypasses all frequency checks below.
        skipNextShow = skipCount;
        if (!skipCount) {
            // Decide from the remote frequency settings whether this request may show an ad
            boolean condition;
            // failCount grows on every request that is not skipped. Ads may show only once it
            // exceeds "intSkip". With intSkip 2, the first two requests never show.
            if (++AdConfig.failCount > (int) RemoteConfig.getInstance().getLong("intSkip")) {
                if (AppUtilsKt.isSameText(RemoteConfig.getInstance().getString("intShowType"), "click")) {
                    // configReady grants one immediate show and is consumed by it.
                    if (AdConfig.configReady) {
                        AdConfig.configReady = false;
                        condition = true;
                    } else if ((int) RemoteConfig.getInstance().getLong("intClickInterval") != 0) {
                        int clickInterval = (int) RemoteConfig.getInstance().getLong("intClickInterval");
                        int retryCount = AdConfig.retryCount;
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
                    // Time mode: an ad may show only when more than "intTimeInterval" seconds have
                    // passed since lastAdTime. With 30, that means more than 30000 ms.
                    if (System.currentTimeMillis() - AdConfig.lastAdTime
                            <= (int) RemoteConfig.getInstance().getLong("intTimeInterval") * 1000L) {
                        condition = false;
                    }
                }
            } else {
                condition = false;
            }
            if (!condition) {
                // A blocked request still restarts a failed load so that an ad is ready later.
                if (loadFailed) {
                    loadAd(context);
                }
                callback.onDismissed();
                return;
            }
        }
        // A loaded Google ad takes precedence over Meta.
        FullScreenAd googleAd = googleInterstitial;
        if (googleAd != null) {
            googleAd.setFullScreenContentCallback(new AdmobInterstitialListener(context, callback));
            FullScreenAd googleAd2 = googleInterstitial;
            if (googleAd2 != null) {
                googleAd2.show((Activity) context);
            }
        } else {
            InterstitialAd metaAd = metaInterstitial;
            if (metaAd != null && metaAd.isAdLoaded()) {
                InterstitialAd metaAd2 = metaInterstitial;
                Boolean invalidated = metaAd2 != null ? metaAd2.isAdInvalidated() : null;
                if (!invalidated) {
                    // MetaInterstitialListener is created at load time without a callback, so it
                    // reads this one when the ad is displayed or dismissed.
                    pendingCallback = callback;
                    InterstitialAd metaAd3 = metaInterstitial;
                    if (metaAd3 != null) {
                        metaAd3.show();
                    }
                    return;
                }
            }
            // Nothing to show: reload if the last load failed, then report dismissal.
            if (loadFailed) {
                loadAd(context);
            }
            callback.onDismissed();
        }
    }

    /**
     * With retry false, loading starts from the first id. Each retry moves to the next id.
     * Example: with three ids, three failures walk through indexes 0, 1 and 2, and the fourth
     * attempt requests nothing.
     */
    public final void loadGoogleAd(Context context, boolean retry) {
        try {
            AppUtilsKt.logDebug(this, "---ADS---:InterstitialAds:loadGoogleAd");
            if (googleInterstitial == null && !loading) {
                loading = true;
                int index = 0;
                loadFailed = false;
                String ids = RemoteConfig.getInstance().getString("intIds");
                // Malformed "intIds" or an empty array throws JSONException, which is rethrown
                // unchecked.
                JSONArray jSONArray = new JSONArray(ids);
                String adUnitId;
                if (!retry) {
                    googleIdIndex = 0;
                    adUnitId = jSONArray.getString(index);
                } else if (++googleIdIndex >= jSONArray.length()) {
                    adUnitId = "";
                } else {
                    index = googleIdIndex;
                    adUnitId = jSONArray.getString(index);
                }
                // An empty id ends the attempt with loading still set, until ReloadAdTask or
                // DelayedLoadTask clears it.
                if (AppUtilsKt.isSameText(adUnitId, "")) {
                    return;
                }
                AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
                FullScreenAd.load(context, adUnitId, new AdLoadRequest(builder), new InterstitialLoadCallback(context));
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
