/*
 * Fills one ad slot, named by placement, with an in-house promo, a Google native ad, a Google
 * inline banner or a Meta native ad. showNativeAd is the entry point: it reads remote config flags
 * and the per-placement JSON, and stores the chosen layouts and minimum height in fields that
 * later loads read. It may show an in-house promo or a loading placeholder first, then picks the
 * network from the stored native network setting. The Google loaders walk a remote-config id list
 * and retry with the next id after each failure. The Google and in-house paths clear the container
 * before adding their view, so a later ad replaces an earlier filler.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd as MetaNativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

import java.util.ArrayList

import kotlin.random.Random

import org.json.JSONArray
import org.json.JSONObject

import ads.AdConfig.AdPolicy

import us.belbenor.randomchat.livetalk.R

class NativeAdLoader(val placement: String) {

    /**
     * Position in the nativeIds array of the id being tried. A fresh showGoogleAd call resets it
     * to 0, and each retry advances it.
     */
    private var googleIdIndex = 0
    /**
     * Same role as googleIdIndex, but for the bannerIds array used by showGoogleBannerAd.
     */
    private var bannerIdIndex: Int = 0
    /**
     * Minimum height in dp for the loading placeholder, taken from the second member of the
     * googleNativeLayouts pair.
     */
    private var minHeight: Int = 0
    /**
     * Set only when showNativeAd finds a nonempty placement config. showGoogleAd and
     * showPreloadedGoogleAd inflate it, and showNativeAd calls them only when that config enabled
     * Google native.
     */
    private var nativeLayoutId: Int = 0
    /**
     * Looked up with the same layout key as nativeLayoutId and set under the same nonempty-config
     * condition; populateMetaAd inflates it.
     */
    private var metaLayoutId: Int = 0

    private val loaderLayoutId = R.layout.ads_loader

    fun showNativeAd(context: Context, container: FrameLayout, meta: NativeAdLayout, close: MaterialCardView?) {
        // When policy blocks network ads, the slot gets an in-house promo if that is allowed;
        // otherwise the close button is hidden.
        if (!AdPolicy.isAdAllowed(context)) {

            if (AdPolicy.isInHouseAdAllowed(context)) {
                showInHouseAd(context, container)
            } else {
                close?.setViewHidden(true)
            }
            return
        }
        // Check if native ads are enabled
        if (!Firebase.remoteConfig.getBoolean("showNativeAds")) {
            close?.setViewHidden(true)
            return
        }

        // Per-placement keys are built by prefixing the placement name. For example, placement
        // "Home" reads "nHome" for the native JSON and "ibHome" for the inline banner flag.
        val nativeConfig = Firebase.remoteConfig.getString("n$placement")
        val isInlineBannerEnabled = Firebase.remoteConfig.getBoolean("ib$placement")

        var isGoogleNativeEnabled = false
        if (nativeConfig.isNotEmpty()) {

            // The JSON must hold an "enabled" boolean and a "layout" key present in both layout
            // maps, or getBoolean, getString or getValue throws. An empty string skips parsing, so
            // Google native stays disabled.
            val jsonObject = JSONObject(nativeConfig)
            isGoogleNativeEnabled = jsonObject.getBoolean("enabled")

            val layout = AdConfig.googleNativeLayouts.getValue(jsonObject.getString("layout"))
            minHeight = layout.second
            nativeLayoutId = layout.first

            metaLayoutId = AdConfig.metaNativeLayouts.getValue(jsonObject.getString("layout")).first
        }
        // This global flag is separate from the per-placement "ib$placement" flag read above; each
        // one drives different branches below.
        // The global in-house flag also needs a stored more-apps list.
        val isInHouseAllowed = AdPolicy.isInHouseAdAllowed(context)

        // The promo acts as filler. The network paths below clear the container when their ad is
        // ready, so the promo stays only when no network ad replaces it.
        if (isInHouseAllowed) showInHouseAd(context, container)

        // With neither Google native nor the inline banner enabled, nothing is loaded, and an
        // in-house promo added above is left showing.
        if (!isGoogleNativeEnabled && !isInlineBannerEnabled) {
            close?.setViewHidden(true)
            return
        } else if (!isInHouseAllowed && nativeConfig.isNotEmpty()) {
            // The placeholder keeps the slot open at the layout's minimum height while a network
            // ad loads. It is skipped when an in-house promo already fills the container.
            val layout =
                LayoutInflater.from(context).inflate(loaderLayoutId, container, false) as LinearLayout
            layout.minimumHeight = context.dpToPx(minHeight).toInt()
            container.addView(layout)
        }

        when {
            // The native network setting decides the network for this slot.
            AdPolicy.isNativeGoogle() -> {
                // The Meta layout is hidden so that only the container shows the Google ad.
                meta.setViewHidden(true)

                when {
                    // Both enabled: pick one at random
                    isGoogleNativeEnabled && isInlineBannerEnabled -> {
                        // Random.nextBoolean sends roughly half of the loads to each format when
                        // both are enabled.
                        if (Random.nextBoolean()) {
                            // A preloaded Google native ad is used when one exists. Otherwise a
                            // fresh load starts at the first id, with rerun false.
                            if (NativeAdPreloader.googleAd != null) {
                                // Show preloaded ad
                                showPreloadedGoogleAd(context, container)
                            } else {
                                showGoogleAd(context, container, false)
                            }
                        } else {
                            showGoogleBannerAd(context, container, close, false)
                        }
                    }
                    // If only google enabled
                    isGoogleNativeEnabled -> {

                        if (NativeAdPreloader.googleAd != null) {
                            // Show preloaded ad
                            showPreloadedGoogleAd(context, container)
                        } else {
                            showGoogleAd(context, container, false)
                        }
                    }
                    else -> {
                        showGoogleBannerAd(context, container, close, false)
                    }
                }

            }

            AdPolicy.isNativeMeta() -> {

                // A cached Meta ad is usable only if it finished loading and has not been
                // invalidated. The !! follows the safe-call check on the same field.
                val isMetaAvailable = NativeAdPreloader.metaAd?.isAdLoaded == true &&
                        !NativeAdPreloader.metaAd!!.isAdInvalidated

                if (isMetaAvailable) {
                    assertValid("---ADS---:NativeAds:showPreloadedMetaAd")

                    // The Google container is emptied and hidden so the Meta layout alone fills
                    // the slot. meta is cleared because populateMetaAd only adds a view.
                    container.removeAllViews()
                    container.setViewHidden(true)

                    meta.removeAllViews()
                    populateMetaAd(context, NativeAdPreloader.metaAd!!, meta)
                } else {
                    assertValid("---ADS---:NativeAds:showMetaAd")

                    // Without a usable cached ad, a fresh Meta ad is requested with metaNativeId
                    // from remote config. MetaNativeAdListener is given both containers, this
                    // loader and the ad.
                    val nativeAd = MetaNativeAd(context, Firebase.remoteConfig.getString("metaNativeId"))

                    val metaListener =
                        MetaNativeAdListener(container, this, context, nativeAd, meta)

                    nativeAd.loadAd(
                        nativeAd.buildLoadAdConfig()
                            .withAdListener(metaListener)
                            .build()
                    )
                }

            }

            else -> {
                // A native network setting that is neither Google nor Meta hides the close button
                // and loads nothing.
                close?.setViewHidden(true)
            }
        }
    }

    fun showGoogleAd(
        context: Context,
        container: FrameLayout,
        rerun: Boolean
    ) {
        assertValid("---ADS---:NativeAds:showGoogleAd")

        // For a fresh call, nativeIds must be a JSON array with at least one id, because
        // getString(0) throws on an empty array.
        val jsonAdList: JSONArray = JSONArray(Firebase.remoteConfig.getString("nativeIds"))

        // Example with three ids: a fresh call uses index 0. Each failure calls back with rerun
        // true, giving 1, then 2, then 3. Index 3 is past the end, so adId is empty and the chain
        // stops without a request.
        val adId: String = when {
            !rerun -> {
                googleIdIndex = 0
                jsonAdList.getString(googleIdIndex)
            }

            ++googleIdIndex >= jsonAdList.length() -> ""
            else -> jsonAdList.getString(googleIdIndex)
        }

        if (adId.isSameText("")) return

        // Video in the native ad starts with sound on.
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(
                VideoOptions.Builder()
                    .setStartMuted(false)
                    .build()
            )
            .build()

        val adListener: AdListener = object : AdListener() {
            override fun onAdOpened() {
                AdEventLogger.logAdEvent(context, "admob", true)
            }

            // Each failure calls this method again with rerun true, building a new AdLoader for
            // the next id.
            override fun onAdFailedToLoad(error: LoadAdError) =
                showGoogleAd(context, container, true)

            override fun onAdClosed() {
                AdEventLogger.logAdEvent(context, "admob", false)
            }
        }

        // When an ad arrives, it is inflated into nativeLayoutId, bound and swapped in for the
        // container's contents. This cast also needs an Activity context.
        val adLoader: AdLoader = AdLoader.Builder(context, adId)
            .forNativeAd { nativeAd ->
                val adView = (context as Activity).layoutInflater.inflate(nativeLayoutId, null) as NativeAdView
                bindNativeAdView(nativeAd, adView)
                container.removeAllViews()
                container.addView(adView)
            }
            .withNativeAdOptions(adOptions)
            .withAdListener(adListener)
            .build()

        val builder: AdRequest.Builder = AdRequest.Builder()

        adLoader.loadAd(
            builder.build()
        )
    }

    fun showGoogleBannerAd(
        context: Context,
        container: FrameLayout,
        close: View?,
        rerun: Boolean
    ) {
        assertValid("---ADS---:NativeAds:showGoogleInlineBannerAd")

        // The container is cleared and given a fresh placeholder on every attempt, including
        // retries, so placeholders do not stack up.
        container.removeAllViews()

        val loader = LayoutInflater.from(context).inflate(loaderLayoutId, container, false) as LinearLayout
        loader.minimumHeight = context.dpToPx(R.dimen._inline_banner_height).toInt()
        container.addView(loader)

        val jsonAdList: JSONArray = JSONArray(Firebase.remoteConfig.getString("bannerIds"))

        // Same id walk as showGoogleAd, but over bannerIds and bannerIdIndex. InlineBannerListener
        // calls back with rerun true after each failure.
        val adId: String = when {
            !rerun -> {
                bannerIdIndex = 0
                jsonAdList.getString(bannerIdIndex)
            }

            ++bannerIdIndex >= jsonAdList.length() -> ""
            else -> jsonAdList.getString(bannerIdIndex)
        }

        if (adId.isSameText("")) return

        val adView = AdView(context)
        adView.adUnitId = adId
        // The banner asks for an inline adaptive size with a width of 300 dp and a maximum height
        // of 250 dp.
        adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(300, 250))

        val adRequest: AdRequest = AdRequest.Builder().build()
        // The listener swaps adView in only on a successful load. Until then the placeholder
        // stays.
        adView.adListener = InlineBannerListener(close, container, adView, this, context)
        adView.loadAd(adRequest)
    }


    fun showInHouseAd(context: Context, container: FrameLayout) {
        assertValid("---ADS---:NativeAds:showInHouseAd")

        val adView = (context as Activity).layoutInflater.inflate(R.layout.more_native, null) as ConstraintLayout

        // The !! and non-null types require the more_native layout to contain all five ids.
        val image: AppCompatImageView = adView.findViewById(R.id.ad_media)!!
        val icon: AppCompatImageView = adView.findViewById(R.id.ad_app_icon)!!
        val title: AppCompatTextView = adView.findViewById(R.id.ad_headline)
        val description: AppCompatTextView = adView.findViewById(R.id.ad_body)
        val callToAction: MaterialButton = adView.findViewById(R.id.ad_call_to_action)

        container.removeAllViews()
        container.addView(adView)

        // apps.random() throws NoSuchElementException on an empty list, so the stored list must
        // hold at least one app. The image, icon, title and body are each picked at random from
        // that app's variants, so repeated calls can differ.
        val app = AdPolicy.getMoreApps(context).apps.random()

        val base = app.baseUrl
        // URLs are baseUrl joined directly to a path, so any separator must come from the stored
        // strings.
        image.loadImage("$base${app.imagePath.random()}")
        icon.loadImage("$base${app.iconPath.random()}")

        title.text = app.title.random()
        description.text = app.body.random()
        callToAction.text = "Install Now"
        callToAction.setOnClickListener(MoreAppClickListener(context, app))

        // The button and the whole ad layout get separate listeners, a click listener and a tap
        // listener, each bound to the same app.
        adView.findViewById<ConstraintLayout>(R.id.main).setOnClickListener(
            MoreAppTapListener(context, app)
        )
    }

    fun showPreloadedGoogleAd(context: Context, container: FrameLayout) {
        assertValid("---ADS---:NativeAds:showPreloadedGoogleAd")

        // Callers check NativeAdPreloader.googleAd for null before calling; the !! below throws
        // otherwise. This method reads the preloaded ad but does not clear it.
        val adView = (context as Activity).layoutInflater.inflate(nativeLayoutId, null) as NativeAdView
        bindNativeAdView(NativeAdPreloader.googleAd!!, adView)

        container.removeAllViews()
        container.addView(adView)
    }

    fun populateMetaAd(context: Context, ad: MetaNativeAd, metaNativeAdLayout: NativeAdLayout) {
        // Clear previous view
        ad.unregisterView()

        // Add the Ad view into the ad container.
        val inflater: LayoutInflater = LayoutInflater.from(context)

        // The layout is inflated with the Meta container as parent for layout params but attached
        // by hand. The caller clears metaNativeAdLayout first so views do not pile up.
        val adView: LinearLayout = inflater.inflate(metaLayoutId, metaNativeAdLayout, false) as LinearLayout
        metaNativeAdLayout.addView(adView)

        // Add the AdChoices icon
        val llAdChoices: LinearLayout = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        // The AdChoices control is placed at index 0 after its container is emptied.
        val adOptionsView: AdOptionsView = AdOptionsView(context, ad, metaNativeAdLayout)
        llAdChoices.removeAllViews()
        llAdChoices.addView(adOptionsView, 0)

        val nativeAdIcon: com.facebook.ads.MediaView = adView.findViewById<com.facebook.ads.MediaView>(R.id.native_icon_view)
        val nativeAdTitle: TextView = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia: com.facebook.ads.MediaView = adView.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_media)
        val nativeAdBody: TextView = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel: TextView = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction: MaterialButton = adView.findViewById<MaterialButton>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.text = ad.getAdvertiserName()
        nativeAdBody.text = ad.getAdBodyText()
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE)
        nativeAdCallToAction.text = ad.getAdCallToAction()
        sponsoredLabel.text = ad.getSponsoredTranslation()

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        // Only the title and the call-to-action button are added as clickable views. The media and
        // icon views are passed separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews)
    }

    companion object {
        @JvmStatic
        fun bindNativeAdView(ad: NativeAd, view: NativeAdView) {
            // The asset views are registered on the NativeAdView so the SDK knows them, and the
            // layout must contain all five ids. The headline cast below assumes ad_headline is a
            // TextView.
            view.mediaView = view.findViewById(R.id.ad_media)
            view.headlineView = view.findViewById(R.id.ad_headline)
            view.bodyView = view.findViewById(R.id.ad_body)
            view.callToActionView = view.findViewById(R.id.ad_call_to_action)
            view.iconView = view.findViewById(R.id.ad_app_icon)

            // Set other ad assets.
            (view.headlineView as TextView).text = ad.headline

            // Media content is assigned only when the ad supplies it.
            val mediaContent = ad.mediaContent
            if (mediaContent != null) {
                view.mediaView?.mediaContent = mediaContent
            }

            // A missing body or call to action is set INVISIBLE, which keeps its layout space. A
            // present one is made visible before its text is set.
            if (ad.body == null) {
                view.bodyView?.visibility = View.INVISIBLE
            } else {
                view.bodyView?.showView()
                (view.bodyView as TextView?)?.text = ad.body
            }

            if (ad.callToAction == null) {
                view.callToActionView?.visibility = View.INVISIBLE
            } else {
                view.callToActionView?.showView()
                (view.callToActionView as TextView).text = ad.callToAction
            }

            // A missing icon hides the icon view. Otherwise the drawable is set only if the icon
            // view is an ImageView.
            if (ad.icon == null) {
                view.iconView?.setViewHidden(true)
            } else {
                (view.iconView as? ImageView)?.setImageDrawable(ad.icon!!.drawable)
                view.iconView?.showView()
            }

            // This method tells the SDK that you have finished populating your native ad view with
            // ad assets.
            view.setNativeAd(ad)
        }
    }
}
