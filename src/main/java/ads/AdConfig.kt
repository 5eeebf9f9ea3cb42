/*
 * Holds process-wide ad state and decides, from Firebase Remote Config, the preferences and the
 * network connection, whether ads may show and which network ("google" or "meta") serves each
 * format. The nested AdPolicy object does all the work. Gate checks such as isAdAllowed run before
 * any load. The network getters fill empty network fields from "adPref" on first use, and the
 * update methods switch a format to the other network after a load, so that under "both" the two
 * alternate. Preferences are opened lazily by initPrefs, and moreApps and adRemoved are kept in
 * memory after the first read.
 */
package ads

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.util.Base64
import com.google.gson.Gson
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONException
import org.json.JSONObject
import us.belbenor.randomchat.livetalk.R

object AdConfig {

    /**
     * Opened once by initPrefs; each method here that reads it calls initPrefs first, so it is
     * non-null at each prefs!! use.
     */
    @JvmField
    var prefs: SharedPreferences? = null
    /**
     * Filled by getMoreApps; null means not read yet, and resetAds sets it back to null so the
     * next call reloads it from preferences.
     */
    @JvmField
    var moreApps: MoreAppsData?=null
    /**
     * Null means the "ad_remove" preference has not been read yet; once isAdRemoved has read it,
     * the cached value wins until this is set back to null.
     */
    @JvmField
    var adRemoved: Boolean? = null
    /** True while a full-screen ad (interstitial or app-open) is on screen. */
    @JvmField
    var isAdShowing: Boolean = false
    /**
     * The network fields hold "google", "meta" or the raw "adPref" value; empty means no network
     * chosen yet, and the banner and native getters refill their field from "adPref" when they
     * find it empty.
     */
    @JvmField
    var interstitialNetwork: String = ""
    @JvmField
    var nativeNetwork: String = ""
    @JvmField
    var smallNativeNetwork: String = ""
    @JvmField
    var bannerNetwork: String = ""
    /**
     * Each layout map pairs a style key with a layout resource and a dimension resource; each of
     * the four maps holds one entry, so any other key finds nothing.
     */
    @JvmField
    val googleNativeLayouts: Map<String, Pair<Int, Int>> = mapOf(
        Pair("cta_b_f", Pair(R.layout.native_google1, R.dimen._native_regular_1))
    )
    @JvmField
    val metaNativeLayouts: Map<String, Pair<Int, Int>> = mapOf(
        Pair("cta_b_f", Pair(R.layout.native_meta1, R.dimen._native_regular_1))
    )
    @JvmField
    val googleSmallNativeLayouts: Map<String, Pair<Int, Int>> = mapOf(
        Pair("cta_b_f", Pair(R.layout.native_s_google1, R.dimen._native_small_1))
    )
    @JvmField
    val metaSmallNativeLayouts: Map<String, Pair<Int, Int>> = mapOf(
        Pair("cta_b_f", Pair(R.layout.native_s_meta1, R.dimen._native_small_1))
    )
    @JvmField
    var adsEnabled = true
    @JvmField
    var failCount: Int = 0
    @JvmField
    var configReady: Boolean = true
    @JvmField
    var retryCount: Int = 0
    @JvmField
    var lastAdTime: Long = 0L

    object AdPolicy {
        
        // The first 16 chars are the key, the rest is "data:iv", both Base64
        @JvmStatic
        fun decrypt(encrypted: String, charSet: Charset): String? {
            // The first min(16, length) characters become the key and drop(16) leaves the rest, so
            // an input of 10 characters gives a 10-character key and an empty text.
            val key = encrypted.substring(0, min(16, encrypted.length))
            val text = encrypted.drop(16)
            try {
                // A short key is right-padded with '0' characters to 16, so a 10-character key
                // gets six zeros; with an empty text, split yields one part, parts[1] throws and
                // the catch returns null.
                var paddedKey = key
                if (paddedKey.length < 16) {
                    repeat(16 - paddedKey.length) { paddedKey = "${paddedKey}0" }
                } else if (paddedKey.length > 16) {
                    paddedKey = paddedKey.substring(0, 16)
                }

                // The part after the first ':' is the Base64 IV and the part before it the Base64
                // ciphertext; any further ':'-separated parts are ignored.
                val parts = text.split(":").toTypedArray()
                val iv = IvParameterSpec(Base64.decode(parts[1], Base64.DEFAULT))
                val spec = SecretKeySpec(paddedKey.toByteArray(charSet), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                // Any failure (bad Base64, missing ':', wrong key or padding) returns null instead of
                // throwing.
                cipher.init(Cipher.DECRYPT_MODE, spec, iv)
                val raw = Base64.decode(parts[0], Base64.DEFAULT)
                // The plaintext is always read as UTF-8, whatever charSet was used for the key
                // bytes.
                return String(cipher.doFinal(raw), Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        @JvmStatic
        fun getMoreApps(context: Context): MoreAppsData {
            // A cache hit skips preferences entirely; only a miss parses the stored "more_apps"
            // JSON with Gson and caches the result.
            var apps = moreApps
            if (apps == null) {
                initPrefs(context)
                // Gson returns null for an empty string, and apps!! then throws, so a non-empty
                // "more_apps" must be stored before the first call; isInHouseAdAllowed checks this
                // before calling here.
                apps = Gson().fromJson(prefs!!.getString("more_apps", ""), MoreAppsData::class.java)
                moreApps = apps
            }
            return apps!!
        }

        @JvmStatic
        fun isAdAllowed(context: Context): Boolean {
            // Ads need an active network with readable capabilities, the "remote_pref" flag, a
            // "maxVersion" of at least 12, "adEnabled" on and no ad removal; any missing piece
            // returns false.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork ?: return false
            var caps = cm.getNetworkCapabilities(cm.activeNetwork)

            if (caps != null && readRemotePref(context)) {
                // Double value of "maxVersion": activated values first, then the defaults
                // With neither an activated nor a default value, maxVersion falls to 0.0
                // and ads are refused.
                val maxVersion: Double = FirebaseRemoteConfig.getInstance().getDouble("maxVersion")
                // toInt truncates, so a maxVersion of 12.9 passes as 12 and 11.9 fails as 11;
                // isAdRemoved comes last, so the "ad_remove" preference is read only once remote
                // config allows ads.
                if (maxVersion.toInt() >= 12 && FirebaseRemoteConfig.getInstance().getBoolean("adEnabled") && !isAdRemoved(context)) {
                    return true
                }
            }
            return false
        }
        @JvmStatic
        fun isInHouseAdAllowed(context: Context): Boolean {
            // The empty-string check runs before getMoreApps, and the && chain stops at the first
            // false, so getMoreApps is never asked to parse an empty value.
            if (readRemotePref(context)) {
                initPrefs(context)
                val savedData = prefs!!.getString("more_apps", "")!!
                return !isSameText(savedData, "") && getMoreApps(context).apps.size != 0 && FirebaseRemoteConfig.getInstance().getBoolean("inHouseEnabled") && !isAdRemoved(context)
            }
            return false
        }
        @JvmStatic
        fun isAdRemoved(context: Context): Boolean {
            var removed = adRemoved
            if (removed != null) {
                return removed
            }
            initPrefs(context)
            // A missing key defaults to false, meaning ads are not removed.
            val result = prefs!!.getBoolean("ad_remove", false)
            adRemoved = result
            return result
        }
        @JvmStatic
        fun initPrefs(context: Context) {
            if (prefs == null) {
                // The "ad_data" file holds "more_apps" and "ad_remove"; the "remote_pref" flag is
                // read from getAppPrefs instead.
                prefs = context.getSharedPreferences("ad_data", Context.MODE_PRIVATE)
            }
        }

        @JvmStatic
        fun setDefaultNetworks() {
            // "both" starts both native formats on google; any other value is copied as is,
            // including the empty string FirebaseRemoteConfig returns for an unset key, which
            // leaves the fields empty so the getters call this again on every check.
            val pref = FirebaseRemoteConfig.getInstance().getString("adPref")
            var network = if (isSameText(pref, "both")){
                "google"
            } else pref
            nativeNetwork = network
            smallNativeNetwork = network
        }

        @JvmStatic
        fun resetBannerNetwork() {
            // Same mapping as setDefaultNetworks, for banners only; updateBannerNetwork replaces
            // the choice after a load.
            val pref = FirebaseRemoteConfig.getInstance().getString("adPref")
            bannerNetwork = if (isSameText(pref, "both")){
                "google"
            } else pref
        }

        @JvmStatic
        fun resetInterstitialNetwork() {
            val pref = FirebaseRemoteConfig.getInstance().getString("adPref")
            interstitialNetwork = if (isSameText(pref, "both")){
                "google"
            } else pref
        }

        /**
         * For "both", natives are switched to google only when "metaBackFill" is on. A
         * "google" pref leaves the current value.
         */
        @JvmStatic
        fun applyMetaBackfillNative() {
            val pref = FirebaseRemoteConfig.getInstance().getString("adPref")
            if (isSameText(pref, "meta")) {
                nativeNetwork = "meta"
            } else if (isSameText(pref, "both") && FirebaseRemoteConfig.getInstance().getBoolean("metaBackFill")) {
                nativeNetwork = "google"
            }
        }

        @JvmStatic
        fun applyMetaBackfillSmallNative() {
            val pref = FirebaseRemoteConfig.getInstance().getString("adPref")
            if (isSameText(pref, "meta")) {
                smallNativeNetwork = "meta"
            } else if (isSameText(pref, "both") && FirebaseRemoteConfig.getInstance().getBoolean("metaBackFill")) {
                smallNativeNetwork = "google"
            }
        }


        @JvmStatic
        fun isBannerGoogle(): Boolean {
            // Empty means no network chosen yet, so the "adPref" default is applied before
            // comparing; a "meta" value returns false.
            if (isSameText(bannerNetwork, "")) {
                resetBannerNetwork()
            }
            return isSameText(bannerNetwork, "google")
        }


        @JvmStatic
        fun isNativeGoogle(): Boolean {
            // Both native getters share setDefaultNetworks, which also fills the small-native
            // field.
            if (isSameText(nativeNetwork, "")) {
                setDefaultNetworks()
            }
            return isSameText(nativeNetwork, "google")
        }

        @JvmStatic
        fun isNativeMeta(): Boolean {
            if (isSameText(nativeNetwork, "")) {
                setDefaultNetworks()
            }
            return isSameText(nativeNetwork, "meta")
        }

        @JvmStatic
        fun isNativeEnabled(context: Context, place: String): Boolean {
            if (!isAdAllowed(context)) {
                return false
            }
            // The place name is appended to the keys: for place "home", either the boolean
            // "ibhome" or the JSON "nhome" with "enabled" true turns natives on; malformed JSON or
            // a missing "enabled" throws JSONException out of this method.
            val nDoc = FirebaseRemoteConfig.getInstance().getString("n"+place)
            val n = if (nDoc.length > 0){
                JSONObject(nDoc).getBoolean("enabled")
            } else false
            return FirebaseRemoteConfig.getInstance().getBoolean("ib"+place) || n
        }


        @JvmStatic
        fun isSmallNativeGoogle(): Boolean {
            if (isSameText(smallNativeNetwork, "")) {
                setDefaultNetworks()
            }
            return isSameText(smallNativeNetwork, "google")
        }


        @JvmStatic
        fun isSmallNativeEnabled(context: Context, place: String): Boolean {
            if (!isAdAllowed(context)) {
                return false
            }
            // Small natives read only the "sn" JSON, with no "ib" boolean; an empty value means
            // off.
            val nDoc = FirebaseRemoteConfig.getInstance().getString("sn"+place)
            return if (nDoc.length > 0){
                JSONObject(nDoc).getBoolean("enabled")
            } else false
        }

        @JvmStatic
        fun readRemotePref(context: Context): Boolean {
            // While this flag is false, isAdAllowed and isInHouseAdAllowed return false without
            // consulting remote config.
            val pref = getAppPrefs(context)
            return pref.getBoolean("remote_pref", false)
        }


        // Unless adPref fixes the network, switch to the other one than the given network
        @JvmStatic
        fun updateBannerNetwork(network: String) {
            // An unset "adPref" reads as "" and falls through to the alternation like "both", so
            // passing "meta" or "" yields google.
            val prefConfig = FirebaseRemoteConfig.getInstance().getString("adPref");
            if (isSameText(prefConfig, "meta")) {
                bannerNetwork = "meta"
            } else if (isSameText(prefConfig, "google")) {
                bannerNetwork = "google"
            } else if (isSameText(network, "google")) {
                bannerNetwork = "meta"
            } else {
                bannerNetwork = "google"
            }
        }

        /**
         * The same rule as updateBannerNetwork. Under "both", passing "google" gives "meta" and
         * anything else gives "google".
         */
        @JvmStatic
        fun updateInterstitialNetwork(network: String) {
            val prefConfig = FirebaseRemoteConfig.getInstance().getString("adPref");
            if (isSameText(prefConfig, "meta")) {
                interstitialNetwork = "meta"
            } else if (isSameText(prefConfig, "google")) {
                interstitialNetwork = "google"
            } else if (isSameText(network, "google")) {
                interstitialNetwork = "meta"
            } else {
                interstitialNetwork = "google"
            }
        }

        /**
         * The same alternation rule as updateBannerNetwork, applied to natives.
         */
        @JvmStatic
        fun updateNativeNetwork(network: String) {
            val prefConfig = FirebaseRemoteConfig.getInstance().getString("adPref");
            if (isSameText(prefConfig, "meta")) {
                nativeNetwork = "meta"
            } else if (isSameText(prefConfig, "google")) {
                nativeNetwork = "google"
            } else if (isSameText(network, "google")) {
                nativeNetwork = "meta"
            } else {
                nativeNetwork = "google"
            }
        }

        /**
         * The same alternation rule as updateBannerNetwork, applied to small natives.
         */
        @JvmStatic
        fun updateSmallNativeNetwork(network: String) {
            val prefConfig = FirebaseRemoteConfig.getInstance().getString("adPref");
            if (isSameText(prefConfig, "meta")) {
                smallNativeNetwork = "meta"
            } else if (isSameText(prefConfig, "google")) {
                smallNativeNetwork = "google"
            } else if (isSameText(network, "google")) {
                smallNativeNetwork = "meta"
            } else {
                smallNativeNetwork = "google"
            }
        }

    }
}
