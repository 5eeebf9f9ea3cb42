/*
 * Keeps at most one preloaded native ad per network, Google AdMob and Meta, in static fields
 * shared with AdmobLoadListener and MetaLoadListener, so that a later slot can use a ready ad.
 * Each network has a cache field and a loading flag. A load starts only when both are clear, and
 * the listeners clear them on failure, load or impression. Google ad unit ids come from the
 * nativeIds JSON array in Remote Config and are tried in order. Each failure moves one step
 * further, until the list runs out.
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

public final class NativeAdPreloader {
    /**
     * Ready Google ad, or null; AdmobLoadListener sets it back to null on failure and on
     * impression.
     */
    public static com.google.android.gms.ads.nativead.NativeAd googleAd;
    public static boolean googleLoading;
    public static final NativeAdPreloader INSTANCE;
    /**
     * Ready Meta ad; if it is no longer loaded, or is invalidated, the next loadMetaAd replaces
     * it.
     */
    public static NativeAd metaAd;
    public static boolean metaLoading;
    /**
     * Index in nativeIds of the current Google request; a fresh load resets it to 0, and each
     * retry after a failure raises it by one.
     */
    public static int preloadIndex = 0;

    static {
        INSTANCE = new NativeAdPreloader();
    }

    /**
     * Loads only when ads are allowed and showNativeAds is on. The native network setting
     * picks Google or Meta.
     */
    public final void preloadIfEnabled(Context context) {
        if (AdConfig.AdPolicy.isAdAllowed(context)) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("showNativeAds")) {
                if (AdConfig.AdPolicy.isNativeGoogle()) {
                    loadGoogleAd(context, false);
                } else if (AdConfig.AdPolicy.isNativeMeta()) {
                    loadMetaAd(context);
                }
            }
        }
    }

    /**
     * loadNext false starts at the first id; true moves to the next one, as AdmobLoadListener does
     * after a failure. Example: with three ids and the index at 2, a retry makes it 3, past the
     * end, so the id is empty and the chain stops until a fresh call resets it.
     */
    public final void loadGoogleAd(Context context, boolean loadNext) {
        try {
            AppUtilsKt.assertValid(this, "---ADS---:PreloadNativeAds:loadGoogleAd");
            if (googleAd != null) {
                return;
            }
            if (googleLoading) {
                return;
            }
            String ids = FirebaseRemoteConfig.getInstance().getString("nativeIds");
            // A nativeIds value that is not a JSON array, or an empty array on a fresh load, makes
            // the JSON calls throw before googleLoading is set; the error is rethrown unchecked.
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
            if (AppUtilsKt.isSameText(id, "")) {
                return;
            }
            // Set before the request so overlapping calls return early. AdmobLoadListener clears
            // it on failure.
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
                    .withAdListener(new AdmobLoadListener(context))
                    .build();
            loader.loadAd(new AdRequest.Builder().build());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Meta uses the single metaNativeId instead of an id list, so a failure is not retried here;
     * MetaLoadListener decides whether Google takes over.
     */
    public final void loadMetaAd(Context context) {
        AppUtilsKt.assertValid(this, "---ADS---:PreloadNativeAds:loadMetaAd");
        // Returns only when the cached ad is loaded and not invalidated; a stale cached ad is
        // replaced by a new request.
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
        // Set before the request so overlapping calls return early; MetaLoadListener clears it on
        // load or error.
        metaLoading = true;
        String nativeId = FirebaseRemoteConfig.getInstance().getString("metaNativeId");
        NativeAd nativeAd = new NativeAd(context, nativeId);
        MetaLoadListener listener = new MetaLoadListener(context, nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast satisfies the compiler only; at run time the original throwable
        // passes on unchanged.
        throw (T) thrown;
    }
}
