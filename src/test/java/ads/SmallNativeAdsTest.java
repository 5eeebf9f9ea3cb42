/*
 * Robolectric tests that build MainActivity, or a bare activity with NativeAdLoader, and check
 * what each native slot ends up showing. The outcomes are a served Google or Meta ad, a banner in
 * a disabled native slot, the in-house card for another stored app, or a hidden card. Ad events
 * are read back from FirebaseAnalytics log lines. All static ad state is reset before and after
 * each test, because the sandbox runs them in one process.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.interstitial.InterstitialAdsTest.idle;
import static app.interstitial.InterstitialAdsTest.useConfig;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.MainActivity;

/** The native slots (the main screen's small one, a call screen's large one): the served ad, the in-house card, the fallbacks and the ad events. */
@RunWith(RobolectricTestRunner.class)
public class SmallNativeAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startAsTheAppDoes() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate(); // what the splash does first
        freshAdState();
        // The MqttService binder is registered so that activities binding to that service get a
        // connection in the sandbox.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent(app, MqttService.class)));
        AppUtilsKt.getAppPrefs(app).edit().putBoolean("remote_pref", true).commit(); // a fetch succeeded
        // Logs are cleared so that adEvents sees only this test's events.
        ShadowLog.clear();
    }

    @After
    public void restore() {
        // Serving is switched off again, so a later test starts with no fill.
        MobileAds.serveForTesting(false);
        AudienceNetworkAds.serveForTesting(false);
        System.clearProperty("remoteconfig.file");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        freshAdState();
    }

    /** The ad state is static and the sandbox is shared between tests. */
    private void freshAdState() {
        ads.InterstitialAds.resetAds(app);
        AdConfig.prefs = null;
        AdConfig.adRemoved = null;
        // Each network choice is emptied, so the next slot picks it afresh from the config.
        AdConfig.bannerNetwork = "";
        AdConfig.smallNativeNetwork = "";
        AdConfig.nativeNetwork = "";
        AdConfig.interstitialNetwork = "";
    }

    @Test
    public void withNoFillTheSlotShowsAnotherAppWhoseButtonOpensItsStorePage() throws Exception {
        List<String> packages = storeTheServersOtherApps();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000L);
        FrameLayout slot = main.findViewById(R.id.admob_native);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_native).getVisibility());
        // The one child is the in-house card, which holds the call-to-action button and the card
        // root R.id.main.
        assertEquals(1, slot.getChildCount());
        slot.findViewById(R.id.ad_call_to_action).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        String shown = store.getData().toString();
        // The failure message is the URI itself, and its id query must be one of the packages
        // stored above.
        assertTrue(shown, shown.startsWith("market://details?id=") && packages.contains(store.getData().getQueryParameter("id")));
        slot.findViewById(R.id.main).performClick(); // the card itself leads there too
        assertEquals(shown, shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aServedNativeAdIsBoundIntoTheSlotAndItsImpressionLogged() throws Exception {
        // With serving on, the native ad loads and is bound, so the Meta layout stays hidden and
        // one impression is logged under admob.
        MobileAds.serveForTesting(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000L);
        NativeAdView ad = (NativeAdView) ((FrameLayout) main.findViewById(R.id.admob_native)).getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals("Served by the ad stand-in", ((TextView) ad.getBodyView()).getText().toString());
        assertEquals("Open", ((TextView) ad.getCallToActionView()).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.fb_native).getVisibility());
        assertTrue(adEvents().contains("ad_impression network=admob"));
    }

    @Test
    public void withoutANativeOrBannerTheCardHidesAndABannerTakesADisabledNativeSlot() throws Exception {
        // Overrides the setup's value: with ads refused and no other apps stored, there is nothing
        // to show.
        AppUtilsKt.getAppPrefs(app).edit().putBoolean("remote_pref", false).commit(); // ads refused, no other apps stored
        assertEquals(View.GONE, mainCard().getVisibility());

        AppUtilsKt.getAppPrefs(app).edit().putBoolean("remote_pref", true).commit();
        // Both the native and the banner slots are disabled, so the card stays hidden even with
        // ads allowed.
        useConfig("snMainActivity", "{\"enabled\":false,\"layout\":\"cta_b_f\"}", "bMainActivity", "{\"enabled\":false,\"collapsible\":false}");
        assertEquals(View.GONE, mainCard().getVisibility());

        // Native is disabled but the banner is enabled and served. The card shows a Google AdView,
        // and the click is logged after the impression, in that order.
        useConfig("snMainActivity", "{\"enabled\":false,\"layout\":\"cta_b_f\"}");
        MobileAds.serveForTesting(true);
        View card = mainCard();
        assertEquals(View.VISIBLE, card.getVisibility());
        AdView banner = (AdView) ((FrameLayout) card.findViewById(R.id.admob_native)).getChildAt(0);
        banner.performClick();
        assertEquals(List.of("ad_impression network=admob", "ad_click network=admob"), adEvents());
    }

    @Test
    public void aMetaBannerLogsItsImpressionAndClickUnderMeta() throws Exception {
        // The same fallback under adPref meta: the slot holds a Meta AdView, and both events name
        // meta.
        useConfig("snMainActivity", "{\"enabled\":false,\"layout\":\"cta_b_f\"}", "adPref", "meta");
        AudienceNetworkAds.serveForTesting(true);
        FrameLayout slot = mainCard().findViewById(R.id.admob_native);
        com.facebook.ads.AdView banner = (com.facebook.ads.AdView) slot.getChildAt(0);
        banner.performClick();
        assertEquals(List.of("ad_impression network=meta", "ad_click network=meta"), adEvents());
    }

    @Test
    public void theCallScreensSlotBindsAServedAdThenFallsBackToAnotherAppOrHides() throws Exception {
        useConfig("ibAudioCall1Activity", false); // the native ad alone, no inline banner
        MobileAds.serveForTesting(true);
        // First round: a served Google native ad fills the slot.
        FrameLayout slot = audioCallSlot();
        NativeAdView ad = (NativeAdView) slot.getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.getHeadlineView()).getText().toString());
        ad.getCallToActionView().performClick();
        assertEquals(List.of("ad_click network=admob"), adEvents()); // its listener logs the click when the ad opens

        // Second round: no fill, but a stored other app exists, so the card R.id.main appears.
        MobileAds.serveForTesting(false);
        storeTheServersOtherApps();
        assertEquals(R.id.main, audioCallSlot().getChildAt(0).getId()); // the in-house card stays after the no-fill round

        // Third round: native ads are off, and the slot's tag, which is its card, becomes GONE.
        useConfig("showNativeAds", false);
        FrameLayout hidden = audioCallSlot();
        assertEquals(View.GONE, ((View) hidden.getTag()).getVisibility());
    }

    /** The recorded voice call's large native slot once it has settled; its card is the slot's tag. */
    private FrameLayout audioCallSlot() throws Exception {
        // A bare Activity is enough here. NativeAdLoader gets the slot, a Meta layout and the
        // card, under the name AudioCall1Activity, the same name used in the ibAudioCall1Activity
        // key above.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout slot = new FrameLayout(activity);
        MaterialCardView card = new MaterialCardView(activity);
        card.addView(slot);
        // The tag lets a test reach the card from the returned slot.
        slot.setTag(card);
        new NativeAdLoader("AudioCall1Activity").showNativeAd(activity, slot, new NativeAdLayout(activity), card);
        idle(300L);
        return slot;
    }

    /** The main screen's ad card once its slot has settled. */
    private View mainCard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000L);
        return main.findViewById(R.id.ad_native);
    }

    /** Keeps the server's other apps as the splash does (without the app's own entry); returns their packages. */
    private List<String> storeTheServersOtherApps() throws Exception {
        // Reads the server's stub file from the working directory.
        JSONArray all = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/more-apps.json").toPath()), StandardCharsets.UTF_8)).getJSONArray("apps");
        JSONArray others = new JSONArray();
        List<String> packages = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            // The app's own package is skipped, and each other entry gets a baseUrl pointing at
            // the local server.
            if (!all.getJSONObject(i).getString("packageName").equals(app.getPackageName())) {
                others.put(all.getJSONObject(i).put("baseUrl", "http://127.0.0.1:8080/img/apps/"));
                packages.add(all.getJSONObject(i).getString("packageName"));
            }
        }
        // Cleared after the write, as in the setup, so AdConfig does not reuse a value from before
        // the list was stored.
        AdConfig.prefs = null;
        app.getSharedPreferences("ad_data", 0).edit().putString("more_apps", new JSONObject().put("apps", others).toString()).commit();
        return packages;
    }

    /**
     * Collects the INFO lines under the FirebaseAnalytics tag that start with "ad_", in logged
     * order, so tests can compare exact event sequences.
     */
    private static List<String> adEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.type == Log.INFO && item.msg.startsWith("ad_")) {
                events.add(item.msg);
            }
        }
        return events;
    }
}
