/*
 * Loads an AdMob interstitial from the ad unit ids in the "intIds" remote config array, trying
 * each id in turn after a failed load. Once the list is used up, it hands over to an app-open ad
 * and a fallback interstitial. A loaded ad is kept in interstitialAd and shown at once if
 * showPending was set meanwhile. resetAds clears cached ad state here, in AdConfig and in the
 * native preloaders.
 */
package ads

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray
import org.json.JSONException
import us.belbenor.randomchat.livetalk.appads.app.VideoCallApp
import callbacks.AdCallback
import app.interstitial.InterstitialAds as FallbackInterstitialAds

object InterstitialAds {

@JvmField
var interstitialAd: InterstitialAd? = null
@JvmField
var showPending = false
@JvmField
var retryIndex = 0

@JvmStatic
fun loadInterstitial(context: Context, app:Application, activity: Activity, callback: AdCallback?, isRetry: Boolean) {
    if (!AdConfig.AdPolicy.isAdAllowed(context)) {
        callback?.onFinished()
        return
    }
    var adId = ""
    var all = FirebaseRemoteConfig.getInstance().getString("intIds")
    // A malformed "intIds" counts as an empty list: no id, so the fallback below.
    var arr = try { JSONArray(all) } catch (e: JSONException) { JSONArray() }
    // With "intIds" ["x","y"], the first call loads "x"; a failure retries with index 1, "y"; a
    // second failure gives index 2, past the end, so adId is "" and the fallback runs.
    if (isRetry) {
        retryIndex += 1
        adId = if (retryIndex >= arr.length()) "" else arr.getString(retryIndex)
    } else {
        retryIndex = 0
        // A fresh call reads entry 0; an empty "intIds" gives "".
        adId = arr.optString(0)
    }
    // No ad unit id left: hand over to the fallback interstitial
    if (isSameText(adId, "")) {
        (app as? VideoCallApp)?.showAppOpenAd(null, null)
        FallbackInterstitialAds.loadAd(context)
        // The callback finishes at once, without waiting for the fallback ads.
        callback?.onFinished()
        return
    }
    val adRequest = AdRequest.Builder().build()
    InterstitialAd.load(context, adId, adRequest, object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            interstitialAd = null
            loadInterstitial(context,app, activity, callback, true)
        }
        override fun onAdLoaded(ad: InterstitialAd) {
            interstitialAd = ad
            // On success the callback is not finished here but passed to AdMobFullScreenCallback.
            ad.fullScreenContentCallback = AdMobFullScreenCallback(app, context, callback)
            if (showPending) {
                showPending = false
                // The context must be an Activity whenever showPending is set.
                interstitialAd?.show(context as Activity)
            }
        }
    })
}

@JvmStatic
fun resetAds(app:Application) {
    AdConfig.moreApps = null
    AdConfig.failCount = 0
    AdConfig.configReady = true
    AdConfig.retryCount = 0
    AdConfig.lastAdTime = 0L
    (app as? VideoCallApp)?.appOpenAd = null
    showPending = false
    interstitialAd = null
    FallbackInterstitialAds.googleInterstitial = null
    FallbackInterstitialAds.metaInterstitial?.destroy()
    FallbackInterstitialAds.metaInterstitial = null
    NativeAdPreloader.googleAd?.destroy()
    NativeAdPreloader.googleAd = null
    NativeAdPreloader.metaAd?.destroy()
    NativeAdPreloader.metaAd = null
    SmallNativeAdPreloader.googleAd?.destroy()
    SmallNativeAdPreloader.googleAd = null
    SmallNativeAdPreloader.metaAd?.destroy()
    SmallNativeAdPreloader.metaAd = null

}




}
