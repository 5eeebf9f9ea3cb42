package ads;

import android.content.Context;
import android.os.RemoteException;

import b0.q1_2;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import f8.u_2;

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
 * Same scheme as NativeAdPreloader, but with its own state, the smallNativeIds list and the native
 * network setting.
 */
public final class SmallNativeAdPreloader {
    public static u8.b_2 googleAd;
    public static boolean googleLoading;
    public static final SmallNativeAdPreloader INSTANCE;
    public static NativeAd metaAd;
    public static boolean metaLoading;
    public static int preloadIndex = 0;

    static {
        SmallNativeAdPreloader smallNativeAdPreloader = new SmallNativeAdPreloader();
        INSTANCE = smallNativeAdPreloader;
    }

    /**
     * Loads only when ads are allowed and showSmallNativeAds is on.
     */
    public final void preloadSmallIfEnabled(Context context) {
        if (AdConfig.AdPolicy.isAdAllowed(context)) {
            if (de.a_2.a().c("showSmallNativeAds")) {
                if (AdConfig.AdPolicy.isNativeGoogle()) {
                    loadSmallGoogleAd(context, false);
                } else {
                    // An empty native network is filled with the defaults first. Meta loads only
                    // if the network is then "meta".
                    if (AppUtilsKt.isSameText(AdConfig.nativeNetwork, "")) {
                        AdConfig.AdPolicy.setDefaultNetworks();
                    }
                    if (AppUtilsKt.isSameText(AdConfig.nativeNetwork, "meta")) {
                        AppUtilsKt.assertValid(this, "---ADS---:PreloadSmallNativeAds:loadMetaAd");
                        // Skips while a loaded, still valid Meta ad is cached or a load is already
                        // running.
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
                        // SmallMetaLoadListener clears this on both load and error.
                        metaLoading = true;
                        String nativeId = de.a_2.a().f("metaNativeId");
                        NativeAd nativeAd = new NativeAd(context, nativeId);
                        SmallMetaLoadListener listener = new SmallMetaLoadListener(context, nativeAd);
                        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
                    }
                }
            }
        }
    }

    /**
     * With loadNext false it restarts at index 0. With true it advances after a failure and stops
     * past the last id.
     */
    public final void loadSmallGoogleAd(Context context, boolean loadNext) {
        try {
            AppUtilsKt.assertValid(this, "---ADS---:PreloadSmallNativeAds:loadGoogleAd");
            // Does nothing while an ad is cached or a request is already running.
            if (googleAd != null) {
                return;
            }
            if (googleLoading) {
                return;
            }
            String ids = de.a_2.a().f("smallNativeIds");
            // smallNativeIds must be a JSON array. Bad JSON or an empty array throws out of this
            // method.
            JSONArray arr = new JSONArray((String) ids);
            String id;
            if (!loadNext) {
                preloadIndex = 0;
                id = arr.getString(0);
            } else {
                int i = preloadIndex + 1;
                preloadIndex = i;
                // With two ids, a failure on index 1 moves to 2, which ends the chain.
                if (preloadIndex >= arr.length()) {
                    id = "";
                } else {
                    id = arr.getString(preloadIndex);
                }
            }
            if (AppUtilsKt.isSameText(id, "")) {
                return;
            }
            // Set before the request so overlapping calls return early. SmallAdmobLoadListener
            // clears it on failure.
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
                adLoader.h3(new qz(new q1_2(4)));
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
                adLoader.D1(new s3_2(new SmallAdmobLoadListener(context)));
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
            // If building fails, a fallback loader around an empty b3_2 is used so the load still
            // runs.
            if (loader == null) {
                b3_2 empty = new b3_2();
                loader = new f8.f_2(context, new a3_2(empty));
            }
            f8.f_2 fAdLoader = loader;
            fAdLoader.a(new f8.g_2(new f8.g_2.a_2()));
        } catch (Throwable thrown) {
            // Checked failures such as the JSON error leave this method undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
