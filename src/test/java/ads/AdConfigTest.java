/*
 * Robolectric tests of AdConfig.AdPolicy. They cover the conditions under which isAdAllowed says
 * yes, how adPref and metaBackFill pick the native networks, and decrypt on the more-apps payload
 * from the local test server. AdConfig keeps its state in static fields, so each test starts from
 * cleared values. Each test ends by reloading the default remote config for the tests that follow.
 */
package ads;

import static app.interstitial.InterstitialAdsTest.useConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The rules every ad slot asks first: whether ads may show, which network serves, and the more-apps decryption. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshAdState() {
        // Clears the cached values, so nothing carries over from an earlier test in the same
        // process.
        AdConfig.prefs = null;
        AdConfig.adRemoved = null;
        AdConfig.nativeNetwork = "";
        AdConfig.smallNativeNetwork = "";
    }

    @After
    public void restore() {
        // Dropping the property and fetching again brings back the config that the other tests
        // expect.
        System.clearProperty("remoteconfig.file");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @Test
    public void adsAreAllowedOnlyWithNetworkFetchedConfigVersionSwitchAndNoRemoval() throws Exception {
        // Each condition is made to fail in turn while the others hold: no stored remote_pref, a
        // maxVersion of 11.9, adEnabled false, the ad_remove flag, and finally no active network.
        useConfig();
        assertFalse("before a fetch stored remote_pref", AdConfig.AdPolicy.isAdAllowed(app));
        AppUtilsKt.getAppPrefs(app).edit().putBoolean("remote_pref", true).commit();
        assertTrue(AdConfig.AdPolicy.isAdAllowed(app));
        useConfig("maxVersion", 11.9);
        assertFalse(AdConfig.AdPolicy.isAdAllowed(app));
        useConfig("adEnabled", false);
        assertFalse(AdConfig.AdPolicy.isAdAllowed(app));
        useConfig();
        app.getSharedPreferences("ad_data", Context.MODE_PRIVATE).edit().putBoolean("ad_remove", true).commit();
        AdConfig.adRemoved = null; // read once per process: as on the next start
        assertFalse("ads removed", AdConfig.AdPolicy.isAdAllowed(app));
        // Set to false directly, so the offline step is the only thing refusing ads.
        AdConfig.adRemoved = false;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        assertFalse("offline", AdConfig.AdPolicy.isAdAllowed(app));
    }

    @Test
    public void adPrefPicksTheNetworkAndMetaBackFillTurnsBothToGoogle() throws Exception {
        // Under "both" the native network starts at google and then alternates. Back-fill moves a
        // meta choice to google only when metaBackFill is true.
        useConfig("adPref", "both", "metaBackFill", false);
        assertTrue(AdConfig.AdPolicy.isNativeGoogle());
        AdConfig.AdPolicy.updateNativeNetwork("google"); // under "both" the networks take turns
        assertTrue(AdConfig.AdPolicy.isNativeMeta());
        AdConfig.AdPolicy.applyMetaBackfillNative();
        assertTrue("no back-fill keeps meta", AdConfig.AdPolicy.isNativeMeta());
        useConfig("adPref", "both", "metaBackFill", true);
        AdConfig.AdPolicy.applyMetaBackfillNative();
        assertTrue(AdConfig.AdPolicy.isNativeGoogle());

        // With a fixed network, an update after a google ad leaves google in place. Under "meta",
        // back-fill leaves the small native network at "meta".
        useConfig("adPref", "google");
        AdConfig.AdPolicy.updateSmallNativeNetwork("google");
        assertTrue("a fixed network does not take turns", AdConfig.AdPolicy.isSmallNativeGoogle());
        useConfig("adPref", "meta", "metaBackFill", true);
        // Cleared so the next check reads the network from the new adPref rather than from the
        // earlier value.
        AdConfig.smallNativeNetwork = "";
        assertFalse(AdConfig.AdPolicy.isSmallNativeGoogle());
        AdConfig.AdPolicy.applyMetaBackfillSmallNative();
        assertEquals("meta", AdConfig.smallNativeNetwork);
    }

    @Test
    public void decryptOpensTheServersMoreAppsPayloadAndRefusesABrokenOne() throws Exception {
        // Needs the local test server running; its response carries the encrypted text in its
        // "data" field.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/api/more-apps").openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        String data;
        try (InputStream in = connection.getInputStream()) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("data");
        }
        String json = AdConfig.AdPolicy.decrypt(data, StandardCharsets.ISO_8859_1);
        assertNotNull(json);
        JSONArray apps = new JSONObject(json).getJSONArray("apps");
        assertEquals(3, apps.length());
        // The first app listed is this app's own package.
        assertEquals(app.getPackageName(), apps.getJSONObject(0).getString("packageName"));

        // Cutting the text before its first ':' removes the part decrypt needs as its IV, and a
        // ten-character text is too short. decrypt returns null for both rather than throwing.
        assertNull("no IV", AdConfig.AdPolicy.decrypt(data.substring(0, data.indexOf(':')), StandardCharsets.ISO_8859_1));
        assertNull("too short", AdConfig.AdPolicy.decrypt("0123456789", StandardCharsets.ISO_8859_1));
    }
}
