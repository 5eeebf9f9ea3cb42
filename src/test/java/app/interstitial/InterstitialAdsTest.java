package app.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import actions.TalkActionCallback;
import ads.AppUtilsKt;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.SplashActivity;
import us.belbenor.randomchat.livetalk.activities.TermsActivity;
import us.belbenor.randomchat.livetalk.activities.WhoActivity;
import ads.AdConfig;
import ads.MoreAppsData;

/** The more-apps list and the in-house interstitial through the app, and the interstitial's frequency rules. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final TalkActionCallback callback = new TalkActionCallback() {
        @Override
        public void onConfirm() {
            events.add("confirm");
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }
    };

    @Before
    public void freshAdState() {
        // The ad state is static and the sandbox is shared between tests.
        ads.InterstitialAds.resetAds(app);
        InterstitialAds.loading = false;
        InterstitialAds.loadFailed = false;
        InterstitialAds.skipNextShow = false;
        AdConfig.prefs = null;
        AdConfig.adRemoved = null;
        AdConfig.isAdShowing = false;
        AdConfig.interstitialNetwork = "";
    }

    @After
    public void restore() {
        MobileAds.serveForTesting(false);
        AudienceNetworkAds.serveForTesting(false);
        ads.InterstitialAds.resetAds(app); // no loaded ad or counts left for later tests
        System.clearProperty("remoteconfig.file");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @Test
    public void theSplashStoresTheOtherAppsAndTheTermsInHouseInterstitialLetsTheScreenGoOn() throws Exception {
        useConfig("adEnabled", false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = null;
        String stored = "";
        for (int i = 0; i < 150 && (next == null || stored.isEmpty()); i++) {
            idle(100L);
            next = next != null ? next : shadowOf(app).getNextStartedActivity();
            stored = app.getSharedPreferences("ad_data", 0).getString("more_apps", "");
        }
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());
        List<MoreAppsData.MoreApp> apps = new Gson().fromJson(stored, MoreAppsData.class).apps;
        assertEquals(2, apps.size()); // the server lists the app itself and two others
        List<String> titles = new ArrayList<>();
        for (MoreAppsData.MoreApp entry : apps) {
            assertFalse("own entry stored", entry.packageName.equals(app.getPackageName()));
            titles.addAll(Arrays.asList(entry.title));
        }

        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, next).setup().get();
        terms.binding.ageCheckBox.setChecked(true);
        terms.binding.termsCheckBox.setChecked(true);
        terms.findViewById(R.id.btn_accept).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(titles.contains(((TextView) dialog.findViewById(R.id.ad_headline)).getText().toString()));
        assertNull("went on before the dialog closed", shadowOf(app).getNextStartedActivity());
        dialog.findViewById(R.id.btn_close).performClick();
        idle(100L);
        assertEquals(WhoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void intSkipAndTheClickIntervalHoldShowsBackButASkipCountRequestShows() throws Exception {
        useConfig("intSkip", 1, "intShowType", "click", "intClickInterval", 1);
        Activity activity = adsAllowed();
        serveAndLoad(activity);
        assertEquals("confirm", request(activity, false));        // first request: within intSkip
        assertEquals("cancel,confirm", request(activity, true));  // skipCount bypasses the rules
        assertEquals("cancel,confirm", request(activity, false)); // past intSkip, the first click shows
        assertEquals("confirm", request(activity, false));        // one click held back by the interval
        assertEquals("cancel,confirm", request(activity, false));
    }

    @Test
    public void theTimeIntervalHoldsShowsBackAndNothingLoadedGoesOnAtOnce() throws Exception {
        useConfig("intSkip", 0, "intShowType", "time", "intTimeInterval", 30);
        Activity activity = adsAllowed();
        assertEquals("confirm", request(activity, false)); // nothing loaded: goes on at once
        serveAndLoad(activity);
        assertEquals("cancel,confirm", request(activity, false));
        assertEquals("confirm", request(activity, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26L)); // the next ad loads 5 s before the interval ends
        AdConfig.lastAdTime -= 30_001L; // the shown ad's time, moved back past the interval
        assertEquals("cancel,confirm", request(activity, false));
    }

    @Test
    public void aBadIdListOrAnInvalidatedMetaAdDoesNotStopLaterLoads() throws Exception {
        useConfig("intIds", "", "adPref", "google");
        Activity activity = adsAllowed();
        InterstitialAds.loadAd(activity); // no id to load: a failed load, not a crash
        assertFalse(InterstitialAds.loading);
        useConfig("adPref", "google");
        serveAndLoad(activity);

        // A Meta ad that went stale before its show is dropped, and a fresh one loads.
        AudienceNetworkAds.serveForTesting(true);
        InterstitialAds.googleInterstitial = null;
        AdConfig.interstitialNetwork = "meta";
        InterstitialAds.loadAd(activity);
        idle(100L);
        com.facebook.ads.InterstitialAd stale = InterstitialAds.metaInterstitial;
        assertTrue(stale.isAdLoaded());
        stale.destroy();
        assertEquals("confirm", request(activity, true));
        assertNotSame(stale, InterstitialAds.metaInterstitial);
        assertTrue(InterstitialAds.metaInterstitial.isAdLoaded());
    }

    /** A screen after a successful config fetch (which sets remote_pref). */
    private Activity adsAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtilsKt.getAppPrefs(activity).edit().putBoolean("remote_pref", true).commit();
        return activity;
    }

    private static void serveAndLoad(Activity activity) throws Exception {
        MobileAds.serveForTesting(true);
        InterstitialAds.loadAd(activity);
        idle(1000L);
        assertNotNull(InterstitialAds.googleInterstitial);
    }

    /** One screen's request before navigation; returns the callbacks in order once the ad (if any) is gone and the next is loaded. */
    private String request(Activity activity, boolean skipCount) throws Exception {
        events.clear();
        InterstitialAds.showAd(activity, callback, skipCount);
        idle(1000L);
        return String.join(",", events);
    }

    /** Writes the stand-in console's values with the given changes to a temp file and activates them. */
    public static void useConfig(Object... changes) throws Exception {
        writeConfig(changes);
        assertTrue(FirebaseRemoteConfig.getInstance().fetchAndActivate().isSuccessful());
    }

    /** Writes the stand-in console's values with the given changes to a temp file; the next fetch reads them. */
    public static void writeConfig(Object... changes) throws Exception {
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File("stubs/remote-config.json").toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < changes.length; i += 2) {
            config.put((String) changes[i], changes[i + 1]);
        }
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.file", file.getPath());
    }

    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100L) {
            Thread.sleep(10L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
        }
    }
}
