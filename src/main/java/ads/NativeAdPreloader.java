package ads;

import android.content.Context;
import android.os.RemoteException;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import f8.u_2;

import h2.v_2;

import java.util.Objects;

import m8.a3_2;
import m8.b3_2;
import m8.g0_2;
import m8.j_2;
import m8.p_2;
import m8.q3_2;
import m8.s3_2;

import org.json.JSONArray;

import app.render.qz;
import app.render.sw;
import app.render.u50;
import app.render.vp;

import ads2.AdConfig;
import ads2.AppUtilsKt;

/**
 * Process-wide singleton. All load state lives in static fields that the load listeners also
 * write.
 */
public final class NativeAdPreloader {
    public static u8.b_2 googleAd;
    public static boolean googleLoading;
    public static final NativeAdPreloader INSTANCE;
    public static NativeAd metaAd;
    public static boolean metaLoading;
    /**
     * Position in the nativeIds array of the ad unit currently being tried.
     */
    public static int preloadIndex = 0;

    static {
        NativeAdPreloader nativeAdPreloader = new NativeAdPreloader();
        INSTANCE = nativeAdPreloader;
    }

    /**
     * Loads only when ads are allowed and showNativeAds is on. The interstitial network setting
     * picks Google or Meta.
     */
    public final void preloadIfEnabled(Context context) {
        if (AdConfig.AdPolicy.isAdAllowed(context)) {
            if (de.a_2.a().c("showNativeAds")) {
                if (AdConfig.AdPolicy.isInterstitialGoogle()) {
                    loadGoogleAd(context, false);
                } else if (AdConfig.AdPolicy.isInterstitialMeta()) {
                    loadMetaAd(context);
                }
            }
        }
    }

    /**
     * With loadNext false it starts at the first id. With true it moves to the next id after a
     * failure, so three ids are tried as 0, 1, 2 and then it stops.
     */
    public final void loadGoogleAd(Context context, boolean loadNext) {
        try {
            AppUtilsKt.assertValid(this, "---ADS---:PreloadNativeAds:loadGoogleAd");
            // Does nothing while an ad is cached or a request is already running.
            if (googleAd != null) {
                return;
            }
            if (googleLoading) {
                return;
            }
            String ids = de.a_2.a().f("nativeIds");
            // nativeIds must be a JSON array. Bad JSON or an empty array throws JSONException out
            // of this method.
            JSONArray arr = new JSONArray(ids);
            String id;
            if (!loadNext) {
                preloadIndex = 0;
                id = arr.getString(0);
            } else {
                int i = preloadIndex + 1;
                preloadIndex = i;
                // Past the last id the chain ends and no request is made.
                if (i >= arr.length()) {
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
            googleLoading = true;
            u_2.a_2 optionsBuilder = new u_2.a_2();
            optionsBuilder.a = false;
            u_2 options = new u_2(optionsBuilder);

            j_2 builder = new j_2(p_2.f.b, (Context) Objects.requireNonNull(context, "context cannot be null"), id, new sw());
            g0_2 adLoader = (g0_2) builder.d(context, false);

            try {
                // lets the compiler accept the RemoteException catch
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader.h3(new qz(new v_2()));
            } catch (RemoteException e) {
                u50.h("Failed to add google native ad listener", e);
            }

            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader.y1(new vp(4, false, -1, false, 1, new q3_2(options), false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                u50.h("Failed to specify native ad options", e);
            }

            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader.D1(new s3_2(new AdmobLoadListener(context)));
            } catch (RemoteException e) {
                u50.h("Failed to set AdListener.", e);
            }
            f8.f_2 loader = null;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                f8.f_2 adLoader1 = new f8.f_2(context, adLoader.d());
                loader = adLoader1;
            } catch (RemoteException e) {
                u50.e("Failed to build AdLoader.", e);
            }
            // If building fails, a fallback loader around an empty b3_2 is used so the load call
            // below still runs.
            if (loader == null) {
                b3_2 empty = new b3_2();
                loader = new f8.f_2(context, new a3_2(empty));
            }


            f8.f_2 fAdLoader = loader;
            fAdLoader.a(new f8.g_2(new f8.g_2.a_2()));
        } catch (Throwable thrown) {
            // The JSON error and other checked failures leave this method undeclared.
            throw sneakyThrow(thrown);
        }
    }

    public final void loadMetaAd(Context context) {
        AppUtilsKt.assertValid(this, "---ADS---:PreloadNativeAds:loadMetaAd");
        // Skips while a loaded, still valid Meta ad is cached.
        if (metaAd != null) {
            NativeAdBase base = metaAd;
            if (base.isAdLoaded()) {
                NativeAdBase base2 = metaAd;
                if (!base2.isAdInvalidated()) {
                    return;
                }
            }
        }
        if (metaLoading) {
            return;
        }
        // MetaLoadListener clears this on both load and error.
        metaLoading = true;
        String nativeId = de.a_2.a().f("metaNativeId");
        NativeAd nativeAd = new NativeAd(context, nativeId);
        MetaLoadListener listener = new MetaLoadListener(context, nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
