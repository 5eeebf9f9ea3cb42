package ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Records one ad event of a network ("admob" or "meta") to analytics: a click when clicked is
 * true, an impression otherwise.
 */
public final class AdEventLogger {
    private AdEventLogger() {
    }

    public static void logAdEvent(Context context, String network, boolean clicked) {
        Bundle params = new Bundle();
        params.putString("network", network);
        FirebaseAnalytics.getInstance(context).logEvent(clicked ? "ad_click" : "ad_impression", params);
    }
}
