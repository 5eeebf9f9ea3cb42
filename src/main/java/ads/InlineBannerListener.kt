/*
 * Listens to one inline banner AdView on behalf of NativeAdLoader. Opens and closes are logged as
 * admob events with true and false. A failed load makes the owner try the next banner id. A
 * successful load swaps the banner in for the container's loading placeholder.
 */
package ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import ads.AdConfig.AdPolicy

class InlineBannerListener(
    private val close: View?,
    private val container: FrameLayout,
    private val adView: AdView,
    private val owner: NativeAdLoader,
    private val context: Context
) : AdListener() {
    override fun onAdOpened() {
        AdEventLogger.logAdEvent(context, "admob", true)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Each failure reaches showGoogleBannerAd with rerun true, which moves to the next id in
        // bannerIds and attaches a new listener, until the list runs out.
        owner.showGoogleBannerAd(context, container, close, true)
    }

    override fun onAdClosed() {
        AdEventLogger.logAdEvent(context, "admob", false)
    }

    override fun onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        close?.apply {
            // Assigning layoutParams back to the view is what makes it take the new WRAP_CONTENT
            // width.
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        container.removeAllViews()
        container.addView(adView)

        // Records Google as the native network.
        AdPolicy.updateNativeNetwork("google")
    }
}
