/*
 * Preloads at most one small native ad per network, Google AdMob or Meta, into static fields that
 * SmallAdmobLoadListener and SmallMetaLoadListener read and clear. preloadSmallIfEnabled checks
 * the ad policy and the showSmallNativeAds flag. It then either starts the Google chain or makes
 * the Meta request inline, since there is no separate Meta method. Google ids are taken in order
 * from smallNativeIds, one step further after each failure. Meta always uses the single
 * metaNativeId, the same key that the regular preloader reads.
 */
package ads;

import android.content.Context;

import com.facebook.ads.NativeAd;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;

/**
 * Same scheme as NativeAdPreloader, but with its own state, the smallNativeIds list and the small
 * native network setting.
 */
public final class SmallNativeAdPreloader {
    /**
     * Ready small Google ad, or null; the impression and failure callbacks set it back to null.
     */
    public static com.google.android.gms.ads.nativead.NativeAd googleAd;
    /**
     * True from just before a Google request until its ad arrives or the request fails.
     */
    public static boolean googleLoading;
    public static final SmallNativeAdPreloader INSTANCE;
    /**
     * Ready small Meta ad; one that is not loaded, or is invalidated, is replaced on the next
     * preload.
     */
    public static NativeAd metaAd;
    public static boolean metaLoading;
    /**
     * Index in smallNativeIds of the current Google request, kept apart from NativeAdPreloader's
     * index.
     */
    public static int preloadIndex = 0;

    static {
        INSTANCE = new SmallNativeAdPreloader();
    }

    /**
     * Does nothing unless ads are allowed and the showSmallNativeAds Remote Config flag is true;
     * Google is checked before the stored smallNativeNetwork is read.
     */
    public final void preloadSmallIfEnabled(Context context) {
        if (AdConfig.AdPolicy.isAdAllowed(context)) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("showSmallNativeAds")) {
                if (AdConfig.AdPolicy.isSmallNativeGoogle()) {
                    loadSmallGoogleAd(context, false);
                } else {
                    // An empty small native network is filled with the defaults first. Meta loads only
                    // if the network is then "meta".
                    if (AppUtilsKt.isSameText(AdConfig.smallNativeNetwork, "")) {
                        AdConfig.AdPolicy.setDefaultNetworks();
                    }
                    if (AppUtilsKt.isSameText(AdConfig.smallNativeNetwork, "meta")) {
                        AppUtilsKt.assertValid(this, "---ADS---:PreloadSmallNativeAds:loadMetaAd");
                        // Returns when a usable small Meta ad is cached or a request is already
                        // running, so only one Meta request is in flight at a time.
                        if (metaAd != null) {
                            if (metaAd.isAdLoaded()) {
                                if (!metaAd.isAdInvalidated()) {
                                    return;
                                }
                            }
                        }
                        if (metaLoading) {
                            return;
                        }
                        // Set before the request; SmallMetaLoadListener clears it on load or
                        // error.
                        metaLoading = true;
                        String nativeId = FirebaseRemoteConfig.getInstance().getString("metaNativeId");
                        NativeAd nativeAd = new NativeAd(context, nativeId);
                        SmallMetaLoadListener listener = new SmallMetaLoadListener(context, nativeAd);
                        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
                    }
                }
            }
        }
    }

    /**
     * loadNext false restarts at index 0; true advances by one, as the failure callback does.
     * Example: with two ids, a failure on the first moves the index to 1 and loads the second. If
     * that also fails, index 2 is past the end, the id is empty and the chain stops until a fresh
     * call.
     */
    public final void loadSmallGoogleAd(Context context, boolean loadNext) {
        try {
            AppUtilsKt.assertValid(this, "---ADS---:PreloadSmallNativeAds:loadGoogleAd");
            if (googleAd != null) {
                return;
            }
            if (googleLoading) {
                return;
            }
            String ids = FirebaseRemoteConfig.getInstance().getString("smallNativeIds");
            // If smallNativeIds is not a JSON array, or is an empty one on a fresh load, the JSON
            // calls throw before googleLoading is set, so a later call can try again; the error is
            // rethrown unchecked.
            JSONArray arr = new JSONArray(ids);
            String id;
            if (!loadNext) {
                preloadIndex = 0;
                id = arr.getString(0);
            } else {
                preloadIndex++;
                if (preloadIndex >= arr.length()) {
                    id = "";
                } else {
                    id = arr.getString(preloadIndex);
                }
            }
            // An empty id returns without setting googleLoading.
            if (AppUtilsKt.isSameText(id, "")) {
                return;
            }
            // Set before the request so overlapping calls return early. SmallAdmobLoadListener
            // clears it on failure.
            // The loaded-ad callback below clears it on success.
            googleLoading = true;
            VideoOptions options = new VideoOptions.Builder().setStartMuted(false).build();
            // The loaded ad is kept for the next slot that shows one, and the next preload may
            // start.
            AdLoader loader = new AdLoader.Builder(context, id)
                    .forNativeAd(ad -> {
                        googleAd = ad;
                        googleLoading = false;
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build())
                    .withAdListener(new SmallAdmobLoadListener(context))
                    .build();
            loader.loadAd(new AdRequest.Builder().build());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
