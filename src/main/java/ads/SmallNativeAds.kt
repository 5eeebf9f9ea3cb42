/*
 * Fills one screen's small ad slot with an in-house promotion, an AdMob native ad, a Meta native
 * ad or, when the screen's native config is off, a banner. showAd drives the flow. It reads the
 * screen's remote-config entry and stores layout resources and a height in fields. It then shows
 * an in-house ad or a loader placeholder and hands off to a preloaded ad or a network request.
 * Google requests walk a list of unit IDs: the private listener calls loadGoogleAd again after
 * each failure, and adIndex keeps the position. inflateMetaAd and bindGoogleAdView fill the chosen
 * layouts once an ad is available.
 */
package ads

import android.annotation.SuppressLint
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
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.ads.BannerAdLoader
import app.ads.MetaBannerListener
import app.callbacks.ContextClickListener
import org.json.JSONArray
import org.json.JSONObject
import us.belbenor.randomchat.livetalk.R

/**
 * screenName is the suffix of the remote-config keys read here ("sn" for native, "b" for banner)
 * and is also passed to BannerAdLoader.
 */
class SmallNativeAds(private val screenName: String) {

    /**
     * Height taken from the second value of the chosen googleSmallNativeLayouts entry and passed
     * to dpToPx for the loader's minimum height; it stays 0 when the screen has no config.
     */
    private var layoutHeight = 0
    /**
     * Readable from outside but set only by showAd; showAd inflates it as the NativeAdView for
     * Google ads.
     */
    var googleLayoutRes = 0
        private set
    /**
     * Layout inflated by inflateMetaAd; it is 0 until showAd has read a non-empty config.
     */
    private var metaLayoutRes = 0
    /**
     * Position in the smallNativeIds array; loadGoogleAd resets it on a fresh load and advances it
     * on each reload.
     */
    private var adIndex = 0

    /**
     * Placeholder shown in the ad container while a native ad is loading.
     */
    private val loaderLayout = R.layout.ads_loader

    /**
     * AdMob listener bound to one container; it logs events and drives the ID waterfall through
     * its owner.
     */
    private class AdmobListener(
        private val context: Context,
        private val layout: FrameLayout,
        private val owner: SmallNativeAds
    ) : AdListener() {
        /**
         * Records a click for "admob". onAdImpression records an impression.
         */
        override fun onAdClicked() {
            AdEventLogger.logAdEvent(context, "admob", true)
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            // Each failure retries with the next unit ID. With three IDs, failures move adIndex
            // 0→1→2→3, and at 3 loadGoogleAd returns without a request.
            owner.loadGoogleAd(context, layout, true)
        }

        override fun onAdImpression() {
            AdEventLogger.logAdEvent(context, "admob", false)
        }
    }

    /**
     * Expects metaLayoutRes to be set already. The inflated view is added to nativeAdLayout
     * without clearing it first, so callers clear it beforehand, as showAd does before calling.
     */
    @SuppressLint("InflateParams")
    fun inflateMetaAd(context: Context, nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) {
        // Unregister last ad

        nativeAd.unregisterView()

        val inflater = LayoutInflater.from(context)

        // Inflate the Ad view.
        val adView = inflater.inflate(
            metaLayoutRes,
            nativeAdLayout,
            false
        ) as LinearLayout
        nativeAdLayout.addView(adView)

        // Create native UI using the ad metadata.
        val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
        // Clears whatever the layout placed in the choices container so the options view is its
        // only child.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Set the Text.
        val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_icon_view)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction =
            adView.findViewById<MaterialButton>(R.id.native_ad_call_to_action)
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        // INVISIBLE keeps the button's space, so the layout does not shift when the ad has no call
        // to action.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews = ArrayList<View>()
        // Only the title and the CTA button react to clicks; the body and the sponsored label do
        // not.
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
            adView,
            nativeAdIcon,
            clickableViews
        )
    }

    companion object {

        /**
         * The asset views must exist in adView. The headline is force-unwrapped, so a layout
         * without ad_headline throws, while missing body, CTA or icon views are skipped.
         */
        @Suppress("SameParameterValue")
        fun bindGoogleAdView(nativeAd: com.google.android.gms.ads.nativead.NativeAd, adView: NativeAdView) {
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

            adView.iconView = adView.findViewById(R.id.ad_app_icon)

            (adView.headlineView!! as TextView).text = nativeAd.headline

            // A missing body or CTA is made INVISIBLE, keeping its space, while a missing icon
            // goes through setViewHidden instead.
            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.showView()
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.showView()
                (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                adView.iconView?.setViewHidden(true)
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView?.showView()
            }
            // setNativeAd comes after every asset view is assigned and filled, so the SDK
            // registers the finished views.
            adView.setNativeAd(nativeAd)
        }
    }

    /**
     * Order matters. The policy check comes first, then the config read sets the layout fields,
     * then the in-house ad or loader fills the slot, and only then is a network ad shown or
     * requested.
     */
    @SuppressLint("InflateParams")
    fun showAd(
        hostActivity: Context,
        layoutAdContainer: FrameLayout,
        layoutAdNative: NativeAdLayout,
        cardAdContainer: MaterialCardView?
    ) {
        var activeNative = false

        // check screen and activity support to show ads

        if (!AdConfig.AdPolicy.isAdAllowed(hostActivity)) {
            // showing house ad even if the ads disabled

            if (AdConfig.AdPolicy.isInHouseAdAllowed(hostActivity)) {
                showInHouseAd(hostActivity, layoutAdContainer)
            } else cardAdContainer?.setViewHidden(true)
            return
        }

        // For screenName "Home" the key is "snHome", with JSON holding "enabled" and "layout".
        // getValue throws if "layout" is not a key of the layout maps. An empty config leaves
        // activeNative false, which leads to the banner path.
        val config = FirebaseRemoteConfig.getInstance().getString("sn$screenName")
        if (config.isNotEmpty()) {
            val obj = JSONObject(config)
            activeNative = obj.getBoolean("enabled")
            val layoutSize = obj.getString("layout")

            // Set google layout
            val googleLayout = AdConfig.googleSmallNativeLayouts.getValue(layoutSize)
            layoutHeight = googleLayout.second
            googleLayoutRes = googleLayout.first

            // Set meta layout
            metaLayoutRes = (AdConfig.metaSmallNativeLayouts.getValue(layoutSize)).first
        }

        // The in-house ad acts as the slot's placeholder. A later Google ad replaces it through
        // removeAllViews, and a preloaded Meta ad clears and hides the container.
        val inHouseLoaded = AdConfig.AdPolicy.isInHouseAdAllowed(hostActivity)

        if (inHouseLoaded) {
            showInHouseAd(hostActivity, layoutAdContainer)
        }

        // Banner fallback: the native layout is hidden, and the banner goes into layoutAdContainer
        // when the "b" config for this screen is enabled.
        if (!activeNative) {

            // hiding native ad conatiner
            cardAdContainer?.minimumHeight = 50
            layoutAdNative.setViewHidden(true)

            // switch card ad container
            val bannerAds = BannerAdLoader(screenName)
            if (!AdConfig.AdPolicy.isAdAllowed(hostActivity)) return cardAdContainer?.setViewHidden(true) ?: Unit

            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configBanner = remoteConfig.getString("b" + bannerAds.screenName)

            var activeBanner = false
            if (configBanner.isNotEmpty()) {
                val obj = JSONObject(configBanner)
                activeBanner = obj.getBoolean("enabled")
                bannerAds.collapsible = obj.getBoolean("collapsible")
            }

            // A missing or disabled banner config hides the whole card.
            if (!activeBanner) return cardAdContainer?.setViewHidden(true) ?: Unit

            // The banner container is inflated only when no in-house view already occupies the
            // slot.
            if (!inHouseLoaded) {
                @SuppressLint("InflateParams")
                val bannerContainer = LayoutInflater.from(hostActivity)
                    .inflate(bannerAds.layoutId, layoutAdContainer, false)
                        as LinearLayout
                bannerContainer.minimumHeight = hostActivity.dpToPx(R.dimen._banner_height).toInt()

                layoutAdContainer.addView(bannerContainer)
            }

            if (AdConfig.AdPolicy.isBannerGoogle()) bannerAds.showGoogleAd(
                hostActivity, layoutAdContainer, false
            )
            // Main Admob
            else {
                // Main Meta
                if (AdConfig.bannerNetwork.isSameText(""))
                    // An empty banner network is reset before it is compared with "meta".
                    AdConfig.AdPolicy.resetBannerNetwork()
                // MetaBannerListener gets the container and the AdView and handles the load
                // result. A network that is neither Google nor Meta requests no banner.
                if (AdConfig.bannerNetwork.isSameText("meta")) {
                    bannerAds assertValid "---ADS---:SmallNativeAds:showMetaAd"
                    val bannerId = FirebaseRemoteConfig.getInstance().getString("metaBannerId")
                    val adView =
                        AdView(
                            hostActivity,
                            bannerId,
                            AdSize.BANNER_HEIGHT_50
                        )

                    // Create a meta listener for the ad view, and add it to the ad view.
                    val listener =
                        MetaBannerListener(
                            bannerAds, hostActivity, layoutAdContainer, adView
                        )

                    // Request an ad for the banner
                    adView.loadAd(
                        adView.buildLoadAdConfig().withAdListener(listener).build()
                    )
                }
            }
            return
        }

        // show progress until ad loads
        if (!inHouseLoaded) {
            val bannerContainer =
                LayoutInflater.from(hostActivity).inflate(loaderLayout, layoutAdContainer, false)
                    as LinearLayout

            // Loader height comes from layoutHeight, which is taken from the config's layout
            // entry.
            bannerContainer.minimumHeight = hostActivity.dpToPx(layoutHeight).toInt()

            layoutAdContainer.addView(bannerContainer)
        }
        // Main Admob
        if (AdConfig.AdPolicy.isSmallNativeGoogle()) {
            // Google ads go into layoutAdContainer, so the Meta NativeAdLayout is hidden.
            layoutAdNative.setViewHidden(true)
            // A preloaded Google ad is shown at once; otherwise a fresh waterfall starts at the
            // first unit ID.
            if (SmallNativeAdPreloader.googleAd != null) {
                this assertValid "---ADS---:SmallNativeAds:showPreloadedGoogleAd"
                val adView =
                    (hostActivity as Activity).layoutInflater.inflate(googleLayoutRes, null) as NativeAdView
                bindGoogleAdView(SmallNativeAdPreloader.googleAd!!, adView)

                // Removes the loader or in-house placeholder before adding the ad.
                layoutAdContainer.removeAllViews()
                layoutAdContainer.addView(adView)
            } else {
                loadGoogleAd(hostActivity, layoutAdContainer, false)
            }
            return
        }

        // Set the default networks if none is selected.
        if (AdConfig.smallNativeNetwork.isSameText("")) AdConfig.AdPolicy.setDefaultNetworks()

        // Main Meta
        if (AdConfig.smallNativeNetwork.isSameText("meta")) {

            // A preloaded Meta ad is used only if it has loaded and has not been invalidated;
            // otherwise a new request is made.
            val nativeAd =
                if (SmallNativeAdPreloader.metaAd != null &&
                    SmallNativeAdPreloader.metaAd!!.isAdLoaded &&
                    !SmallNativeAdPreloader.metaAd!!.isAdInvalidated
                ) {
                    SmallNativeAdPreloader.metaAd!!
                } else null

            if (nativeAd != null) {
                this assertValid "---ADS---:SmallNativeAds:showPreloadedMetaAd"
                layoutAdContainer.removeAllViews()
                // The Meta ad is drawn in layoutAdNative, so the FrameLayout is emptied and
                // hidden.
                layoutAdContainer.setViewHidden(true)
                layoutAdNative.removeAllViews()
                inflateMetaAd(hostActivity, nativeAd, layoutAdNative)

            } else {   // Create a native ad request

                this assertValid "---ADS---:SmallNativeAds:showMetaAd"

                val newNativeAd = NativeAd(
                    hostActivity,
                    FirebaseRemoteConfig.getInstance().getString("metaNativeId")
                )
                // MetaNativeListener receives both containers and the new ad, and handles the
                // result of the request.
                val listener =
                    MetaNativeListener(layoutAdContainer, this, hostActivity, newNativeAd, layoutAdNative)
                // Request an ad
                newNativeAd.loadAd(newNativeAd.buildLoadAdConfig().withAdListener(listener).build())
            }
        } else {
            // When the small native network is neither Google nor Meta, the card is hidden.
            cardAdContainer?.setViewHidden(true)
        }
    }

    // Google Native Ad
    fun loadGoogleAd(
        hostActivity: Context,
        layoutAdContainer: FrameLayout,
        reload: Boolean
    ) {
        this assertValid "---ADS---:SmallNativeAds:showGoogleAd"

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Unit IDs come from a JSON array in remote config; reload chooses between restarting at
        // index 0 and moving to the next index.
        val adsList = JSONArray(remoteConfig.getString("smallNativeIds"))
        val adId =
            if (!reload) {
                adIndex = 0
                adsList.getString(0)
            } else {
                adIndex += 1
                if (adIndex >= adsList.length()) ""
                else adsList.getString(adIndex)
            }
        // Past the end of the list adId is empty, so the method returns and no more requests are
        // made.
        if (adId.isSameText("")) return

        val adLoader = AdLoader.Builder(hostActivity, adId)

        // set the listener for the ad
        adLoader.forNativeAd(AdMobNativeListener(hostActivity, layoutAdContainer, this))

        // native ad options
        adLoader.withNativeAdOptions(NativeAdOptions.Builder().build())

        // The forNativeAd listener receives a loaded ad, while AdmobListener handles failures,
        // clicks and impressions.
        adLoader.withAdListener(AdmobListener(hostActivity, layoutAdContainer, this))

        // load ad
        val loader = adLoader.build()
        loader.loadAd(AdRequest.Builder().build())
    }

    // in-house ads
    fun showInHouseAd(hostActivity: Context, layoutAdContainer: FrameLayout) {

        this assertValid "---ADS---:SmallNativeAds:showInHouseAd"

        // hostActivity must be an Activity; any other Context throws a ClassCastException on this
        // cast.
        @SuppressLint("InflateParams")
        // Inflate a layout and add it to the parent ViewGroup.
        val adView =
            (hostActivity as Activity).layoutInflater.inflate(R.layout.more_small_native, null) as ConstraintLayout
        val iconView = adView.findViewById<AppCompatImageView>(R.id.ad_app_icon)
        val titleView = adView.findViewById<AppCompatTextView>(R.id.ad_headline)
        val bodyView = adView.findViewById<AppCompatTextView>(R.id.ad_body)
        val ctaView = adView.findViewById<MaterialButton>(R.id.ad_call_to_action)

        // Replaces anything already in the slot, including a loader or an earlier ad.
        layoutAdContainer.removeAllViews()
        layoutAdContainer.addView(adView)

        // select random app
        val app =
            AdConfig.AdPolicy.getMoreApps(hostActivity).apps
                .random()

        // An app is picked at random on each call, and random() throws if the list is empty.
        val baseUrl = app.baseUrl

        // The icon path, title and body are each picked at random on their own, so combinations
        // vary between calls.
        iconView!!.loadImage(baseUrl + app.iconPath.random())
        titleView.text = app.title.random()
        bodyView.text = app.body.random()

        // The CTA button and the whole card get separate click listeners for the same app.
        ctaView.setOnClickListener(MoreAppViewClickListener(hostActivity, app))

        adView.findViewById<ConstraintLayout>(R.id.main)
            .setOnClickListener(ContextClickListener(1, hostActivity, app))
    }
}
