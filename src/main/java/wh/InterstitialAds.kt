package wh

import ads.NativeAdPreloader
import ads.SmallNativeAdPreloader
import android.app.Activity
import android.app.Application
import android.content.Context
import org.json.JSONArray
import us.belbenor.randomchat.livetalk.appads.app.VideoCallApp
import xh.AdCallback
import app.interstitial.FallbackInterstitialAds

/**
 * Holds one interstitial and one retry position shared by every caller, so concurrent loads move
 * the same index.
 */
object InterstitialAds {

var interstitialAd: q8.a_2? = null
var showPending = false
var retryIndex = 0

fun loadInterstitial(context: Context, app:Application, activityParam: Activity, callback: AdCallback?, isRetry: Boolean) {
    if (!AdConfig.AdPolicy.isAdAllowed(context)) {
        callback?.onFinished()
        return
    }
    var adId = ""
    var all = de.a_2.a().f("intIds")
    var arr = JSONArray(all)
    // A retry moves to the next id in "intIds" and a fresh call restarts at 0. With three ids the
    // failure chain tries 0, 1 and 2, then index 3 yields "" and goes to the fallback.
    if (isRetry) {
        retryIndex += 1
        adId = if (retryIndex >= arr.length()) "" else arr.getString(retryIndex)
    } else {
        retryIndex = 0
        // A fresh call reads entry 0, so "intIds" must hold at least one id.
        adId = arr.getString(0)
    }
    // No ad unit id left: hand over to the fallback interstitial
    if (isSameText(adId, "")) {
        (app as? VideoCallApp)?.syncMainActivity(null, null)
        FallbackInterstitialAds.loadAd(context)
        callback?.onFinished()
        return
    }
    val adRequest = f8.g_2(f8.g_2.a_2())
    q8.a_2.b(context, adId, adRequest, object : q8.b_2() {
        override fun g(error: f8.m_2) {
            interstitialAd = null
            // Each failure recurses with the next id. The chain ends only at the fallback branch.
            loadInterstitial(context,app, activityParam, callback, true)
        }
        override fun h(ad: Any) {
            interstitialAd = ad as q8.a_2
            ad.c(AdMobFullScreenCallback(app, context, callback))
            // A show requested before loading finished is served as soon as the ad arrives. This
            // needs context to be an Activity.
            if (showPending) {
                showPending = false
                interstitialAd?.e(context as Activity)
            }
        }
    })
}

/**
 * Drops every cached ad and counter so the next request starts from scratch.
 */
fun resetAds(app:Application) {
    AdConfig.moreApps = null
    HashMap<String, Any>()
    AdConfig.failCount = 0
    AdConfig.configReady = true
    AdConfig.retryCount = 0
    AdConfig.lastAdTime = 0L
    (app as? VideoCallApp)?.apply {
        adSlot?.let {
            pendingAd = null
            it.ad = null
        }
        adSlot = null
    }
    showPending = false
    interstitialAd = null
    FallbackInterstitialAds.admobInterstitial = null
    FallbackInterstitialAds.metaInterstitial?.destroy()
    FallbackInterstitialAds.metaInterstitial = null
    NativeAdPreloader.googleAd?.a()
    NativeAdPreloader.googleAd = null
    NativeAdPreloader.metaAd?.destroy()
    NativeAdPreloader.metaAd = null
    SmallNativeAdPreloader.googleAd?.a()
    SmallNativeAdPreloader.googleAd = null
    SmallNativeAdPreloader.metaAd?.destroy()
    SmallNativeAdPreloader.metaAd = null

}




}
