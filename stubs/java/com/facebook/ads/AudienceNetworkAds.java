// Stand-in for Meta Audience Network's com.facebook.ads.AudienceNetworkAds (the SDK is not
// served). Ads are not rebuilt: every load is answered later on the main looper with a no-fill
// error, as an ad server with nothing to serve would, unless a test calls serveForTesting(true).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean serve;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    /** Test hook: while on, loads succeed instead of the no-fill error. */
    public static void serveForTesting(boolean on) {
        serve = on;
    }

    /** Answers a load on the main looper: loaded under the test hook, else no fill. */
    static void answer(Ad ad, AdListener listener, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (serve) {
                onLoaded.run();
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            } else if (listener != null) {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
