/*
 * Tests the onboarding chain from SplashActivity through TermsActivity, WhoActivity and
 * PreferActivity to MainActivity under Robolectric. Each screen is built from the intent the
 * previous screen started. next(expected) fetches that intent and checks its target. The remote
 * config comes from the file named by the remoteconfig.file system property: useConfig writes JSON
 * to a temporary file and fetches it, and a path with no file makes the splash's fetch fail. The
 * gender and choice flags decide which screens follow the terms. The @After hook clears the
 * property and refetches the default.
 */
package us.belbenor.randomchat.livetalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import ads.AppUtilsKt;
import us.belbenor.randomchat.livetalk.R;

/** Onboarding: a failed config fetch and its retry, then terms, own gender, preferred gender and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreConfig() {
        System.clearProperty("remoteconfig.file");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @Test
    public void failedFetchRetriesThenTermsWhoAndPreferNeedTheirPicksAndLeadToMain() throws Exception {
        // An empty config stands for a fresh install, so the splash has to fetch before it can go
        // on.
        useConfig("{}"); // a fresh install: nothing fetched yet
        // Pointing at a file that does not exist makes the splash's fetch fail.
        System.setProperty("remoteconfig.file", "stubs/no-such-remote-config.json");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // 300 ms of looper time lets the failed fetch reach the screen, which shows the retry
        // button and failure text and starts nothing.
        idle(300L);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnRetry).getVisibility());
        assertEquals(app.getString(R.string.splash_failed), ((TextView) splash.findViewById(R.id.txtMsg)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Cleared before the retry so the second fetch reads the default config and succeeds.
        System.clearProperty("remoteconfig.file");
        splash.findViewById(R.id.btnRetry).performClick();
        // Retry hides its button as soon as it is clicked.
        assertEquals(View.GONE, splash.findViewById(R.id.btnRetry).getVisibility());
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, next(TermsActivity.class)).setup().get();

        // Only one of the two boxes is checked: the accept button toasts and the terms flag stays
        // false.
        terms.binding.ageCheckBox.setChecked(true);
        terms.findViewById(R.id.btn_accept).performClick();
        assertEquals("Please agree all terms.", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtilsKt.getAppPrefs(app).getBoolean("terms", false));
        terms.binding.termsCheckBox.setChecked(true);
        terms.findViewById(R.id.btn_accept).performClick();
        // With both boxes checked, the terms flag is stored as true.
        assertTrue(AppUtilsKt.getAppPrefs(app).getBoolean("terms", false));
        WhoActivity who = Robolectric.buildActivity(WhoActivity.class, next(WhoActivity.class)).setup().get();

        // Continuing with no gender picked toasts and starts nothing.
        who.findViewById(R.id.btn_continue).performClick();
        assertEquals("Please select your gender", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        who.findViewById(R.id.img_female).performClick();
        // Picking swaps the image to its selected drawable.
        assertEquals(R.drawable.ic_female_selected, drawn(who.findViewById(R.id.img_female)));
        who.findViewById(R.id.btn_continue).performClick();
        PreferActivity prefer = Robolectric.buildActivity(PreferActivity.class, next(PreferActivity.class)).setup().get();

        // PreferActivity follows the same rule: no pick means a toast and no new screen.
        prefer.findViewById(R.id.btn_continue).performClick();
        assertEquals("Please prefer your choice.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        prefer.findViewById(R.id.img_boy).performClick();
        assertEquals(R.drawable.ic_boy_selected, drawn(prefer.findViewById(R.id.img_boy)));
        prefer.findViewById(R.id.btn_continue).performClick();
        next(MainActivity.class);
        // 600 ms of looper time gives the last screen time to finish after main opens.
        idle(600L);
        assertTrue("the onboarding is cleared once main shows", prefer.isFinishing());
    }

    @Test
    public void backOnTheTermsAsksBeforeLeaving() {
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        terms.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_no).performClick();
        // No closes the dialog and leaves the terms screen running.
        assertFalse(exit.isShowing() || terms.isFinishing());
        terms.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void genderAndChoiceFlagsPickTheScreensAfterTheTerms() throws Exception {
        // gender false skips WhoActivity, and choice true still sends the user to PreferActivity
        // after the terms.
        useConfig("{\"gender\": false, \"choice\": true}");
        accept(Robolectric.buildActivity(TermsActivity.class).setup().get());
        next(PreferActivity.class);

        // With both flags off, accepting the terms goes straight to main, and the terms screen
        // finishes.
        useConfig("{\"gender\": false, \"choice\": false}");
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        accept(terms);
        next(MainActivity.class);
        idle(600L);
        assertTrue(terms.isFinishing());

        // The config from the previous step still has choice false, so WhoActivity skips
        // PreferActivity and goes to main.
        WhoActivity who = Robolectric.buildActivity(WhoActivity.class).setup().get();
        who.findViewById(R.id.img_male).performClick();
        who.findViewById(R.id.btn_continue).performClick();
        next(MainActivity.class);
        idle(600L);
        assertTrue(who.isFinishing());
    }

    private void useConfig(String json) throws Exception {
        // The temporary file is deleted when the JVM exits.
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.file", file.getPath());
        // isSuccessful is read at once, so the fetch task must already be complete when it is
        // returned.
        assertTrue(FirebaseRemoteConfig.getInstance().fetchAndActivate().isSuccessful());
    }

    private static void accept(TermsActivity terms) {
        terms.binding.ageCheckBox.setChecked(true);
        terms.binding.termsCheckBox.setChecked(true);
        terms.findViewById(R.id.btn_accept).performClick();
    }

    /** Waits (bounded) for the next screen started, checks that it is the expected one and returns its intent. */
    private Intent next(Class<?> expected) throws InterruptedException {
        // Up to 100 rounds of 20 ms sleep plus 100 ms looper idle, about 2 s of real time, before
        // failing.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                assertEquals(expected.getName(), next.getComponent().getClassName());
                return next;
            }
            Thread.sleep(20L);
            idle(100L);
        }
        throw new AssertionError("no screen opened; expected " + expected.getSimpleName());
    }

    private static int drawn(View image) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
