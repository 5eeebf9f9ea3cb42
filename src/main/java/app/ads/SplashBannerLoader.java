/*
 * Loads an adaptive AdMob banner for the splash screen, walking the Remote Config bannerIds array
 * as BannerAdLoader does but with no collapsible option. Its callback is how the splash screen
 * learns to proceed. That callback runs here when no id is left, and from SplashDismissTask 1.5
 * seconds after a banner loads. A fresh call resets bannerIndex, and each SplashAdListener failure
 * calls back with isRetry true.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import callbacks.ShowListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;

import ads.AppUtilsKt;

public final class SplashBannerLoader {

    /**
     * Index of the id last requested. With ids [a, b], a fresh call loads a at 0 and a failure
     * loads b at 1. A second failure reaches 2, past the end, which leaves adId empty.
     */
    public int bannerIndex;

    /**
     * Set by the caller; while it is null, neither the out-of-ids path nor SplashDismissTask
     * notifies anyone.
     */
    public ShowListener callback;

    public final void showGoogleAd(final Context context, final FrameLayout frameLayout, boolean isRetry) {
        try {
            AppUtilsKt.assertValid(this, "---ADS---:SplashBanner:showGoogleAd");
            JSONArray jsonArray = new JSONArray(FirebaseRemoteConfig.getInstance().getString("bannerIds"));
            String adId = "";
            if (!isRetry) {
                this.bannerIndex = 0;
                // An empty bannerIds array makes this throw, so the callback is not run on that
                // path.
                adId = jsonArray.getString(0);
            } else {
                this.bannerIndex++;
                if (this.bannerIndex < jsonArray.length()) {
                    adId = jsonArray.getString(this.bannerIndex);
                }
            }
            // Running the callback when the ids run out lets the splash continue without an ad
            // instead of waiting.
            if (AppUtilsKt.isSameText(adId, "")) {
                ShowListener splashCallback = this.callback;
                if (splashCallback != null) {
                    splashCallback.show();
                }
                return;
            }
            final AdView bannerView = new AdView(context);
            bannerView.setAdUnitId(adId);
            float width;
            float density;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Activity activity = (Activity) context;
                Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
                width = frameLayout.getWidth();
                if (width == 0.0f) {
                    width = bounds.width();
                }
                density = activity.getResources().getDisplayMetrics().density;
            } else {
                Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                width = frameLayout.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                density = displayMetrics.density;
            }
            bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (width / density)));
            bannerView.setAdListener(new SplashAdListener(frameLayout, bannerView, this, context));
            bannerView.loadAd(new AdRequest.Builder().build());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
