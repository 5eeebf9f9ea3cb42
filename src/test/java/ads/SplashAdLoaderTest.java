/*
 * Launches the splash screen under Robolectric with several remote-config splash ad settings and
 * checks that it goes on to MainActivity each time, with nothing served and with an ad served.
 * Setup stores the terms flag. Teardown turns test serving off, clears the ad state and
 * reactivates the default config. splashThenNext clears the static ad state before each launch,
 * then advances the main looper until a screen is started.
 */
package ads;

import static app.interstitial.InterstitialAdsTest.writeConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.interstitial.InterstitialAds;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.activities.SplashActivity;
import us.belbenor.randomchat.livetalk.appads.app.VideoCallApp;

/** The splash ad phase: it ends for each splashAdType, with nothing served and with an ad served. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void termsAccepted() {
        // With the terms flag stored, each launch below is expected to reach MainActivity rather
        // than the terms screen.
        AppUtilsKt.getAppPrefs(app).edit().putBoolean("terms", true).commit();
    }

    @After
    public void restore() {
        MobileAds.serveForTesting(false);
        ads.InterstitialAds.resetAds(app); // no loaded ad or counts left for later tests
        // With the property cleared, the fetch on the next line reads the default config again, so
        // later tests don't see this test's values.
        System.clearProperty("remoteconfig.file");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @Test
    public void eachSplashAdTypeEndsThePhaseWithNoFill() throws Exception {
        for (String type : new String[] {"int", "appopen", "off"}) {
            writeConfig("splashAdType", type);
            // The type is the assertion message, so a failure names the setting that stalled.
            assertEquals(type, MainActivity.class.getName(), splashThenNext());
        }
        // No interstitial id in the console: the splash goes on as with no fill.
        writeConfig("splashAdType", "int", "intIds", "");
        assertEquals(MainActivity.class.getName(), splashThenNext());
    }

    @Test
    public void aServedSplashAdShowsOnceThenTheSplashGoesOn() throws Exception {
        // Makes the ads library serve ads in this run; restore() turns it off again.
        MobileAds.serveForTesting(true);
        writeConfig("splashAdType", "int", "intSkip", 3);
        // Clears the log so the count below covers this launch only.
        ShadowLog.clear();
        assertEquals(MainActivity.class.getName(), splashThenNext());
        // Exactly one impression event means the served interstitial showed once.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.equals("ad_impression network=admob")).count());

        writeConfig("splashAdType", "appopen", "intSkip", 3);
        assertEquals(MainActivity.class.getName(), splashThenNext());
        assertEquals("the app-open ad was shown", 3, AdConfig.failCount);
        assertNull("and is not shown again", ((VideoCallApp) app).appOpenAd);
    }

    /** Launches the splash afresh and returns the screen it opens. */
    private String splashThenNext() throws Exception {
        // Statics outlive a launch in the shared sandbox, so the ad, cached prefs and flags from
        // the previous launch are cleared before the next one.
        ads.InterstitialAds.resetAds(app);
        AdConfig.prefs = null;
        AdConfig.adRemoved = null;
        AdConfig.isAdShowing = false;
        InterstitialAds.loading = false;
        // The package's launch intent, as the launcher would send it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Each of up to 100 rounds sleeps 10 ms so background threads can call back, then advances
        // the looper clock by 100 ms, so about 10 s of looper time in all.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
        }
        // A readable value that fails the caller's assertEquals when no screen opened.
        return "no screen";
    }
}
