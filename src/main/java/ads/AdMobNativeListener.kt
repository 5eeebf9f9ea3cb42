/*
 * Receives a loaded Google native ad for a SmallNativeAds owner. It inflates the owner's
 * googleLayoutRes, binds the ad with SmallNativeAds.bindGoogleAdView, and replaces whatever the
 * container held with the result.
 */
package ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import ads.AdConfig.AdPolicy

class AdMobNativeListener(
    private val context: Context,
    private val container: FrameLayout,
    private val owner: SmallNativeAds
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The cast needs an Activity context, since the layout inflater is taken from the
        // Activity.
        val adView = (context as Activity).layoutInflater.inflate(
            owner.googleLayoutRes,
            null
        ) as NativeAdView
        SmallNativeAds.bindGoogleAdView(nativeAd, adView)
        container.removeAllViews()
        container.addView(adView)

        // Once the ad is on screen, Google is stored as the small-native network and
        // preloadSmallIfEnabled runs.
        AdPolicy.updateSmallNativeNetwork("google")

        SmallNativeAdPreloader.INSTANCE.preloadSmallIfEnabled(context)
    }
}
