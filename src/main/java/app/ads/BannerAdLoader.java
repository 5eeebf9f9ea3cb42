/*
 * Loads an adaptive AdMob banner into a given FrameLayout. It takes ad unit ids in order from the
 * JSON array stored under the Remote Config key bannerIds. A call with isRetry false starts at the
 * first id. Each GoogleBannerListener created for a request calls back with isRetry true on
 * failure, so bannerIndex on this loader walks the array until an id loads or the ids run out. The
 * context must be an Activity, since it is cast to one to read window metrics.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;

import us.belbenor.randomchat.livetalk.R;

import ads.AppUtilsKt;

public final class BannerAdLoader {

    /**
     * Position in the bannerIds array of the id most recently requested; each fresh call resets it
     * to 0 and each retry advances it by one.
     */
    public int bannerIndex;

    public final String screenName;
    /**
     * When true, requests carry the AdMob network extra that asks for a collapsible banner
     * anchored at the bottom; it defaults to false and is read on every request.
     */
    public boolean collapsible;

    public final int layoutId = R.layout.ads_loader;

    public BannerAdLoader(String screenName) {
        this.screenName = screenName;
    }

    public final void showGoogleAd(final Context context, final FrameLayout frameLayout, boolean isRetry) {
        try {
            AppUtilsKt.assertValid(this, "---ADS---:SmallNativeAds:showGoogleAd");
            String bannerIds = FirebaseRemoteConfig.getInstance().getString("bannerIds");
            // Invalid JSON raises JSONException here, as does an empty array when getString(0)
            // runs; either way the exception is rethrown unchecked below.
            JSONArray jsonArray = new JSONArray(bannerIds);
            String adId = "";
            if (!isRetry) {
                this.bannerIndex = 0;
                adId = jsonArray.getString(0);
            } else {
                // Past the last id, adId stays empty, so the chain ends without another request.
                this.bannerIndex++;
                if (this.bannerIndex < jsonArray.length()) {
                    adId = jsonArray.getString(this.bannerIndex);
                }
            }
            if (AppUtilsKt.isSameText(adId, "")) {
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
                // Before layout the frame's width is still 0, so the full window width is used
                // instead.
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
            // The adaptive size takes a width in dp: for example 1080 px at density 2.75 gives
            // 392.7, which is truncated to 392.
            bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (width / density)));
            AdRequest request;
            if (this.collapsible) {
                Bundle bundle = new Bundle();
                bundle.putString("collapsible", "bottom");
                request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            } else {
                request = new AdRequest.Builder().build();
            }
            bannerView.setAdListener(new GoogleBannerListener(frameLayout, bannerView, this, context));
            bannerView.loadAd(request);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
