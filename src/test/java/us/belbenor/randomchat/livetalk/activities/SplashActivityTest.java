/*
 * Robolectric tests of the app's launch path. Each test resolves the package's launcher intent,
 * checks that it targets the splash activity, and starts the splash with it. It then reads which
 * screen the splash opens next. With fresh preferences that screen must be the terms screen; once
 * the "terms" preference is true it must be the main screen.
 */
package us.belbenor.randomchat.livetalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ads.AppUtilsKt;

/** The launch: the splash fetches the remote config, ends its ad phase, then opens terms or main. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchGoesFromTheSplashToTheTerms() throws Exception {
        assertEquals(TermsActivity.class.getName(), launchAndWait().getComponent().getClassName());
    }

    @Test
    public void laterLaunchGoesStraightToTheMainScreen() throws Exception {
        // commit() writes the flag before returning, so the splash reads it as true when it starts
        // a moment later.
        AppUtilsKt.getAppPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("terms", true).commit();
        assertEquals(MainActivity.class.getName(), launchAndWait().getComponent().getClassName());
    }

    /** Starts the launcher activity as Android would and returns the next screen it opens. */
    static Intent launchAndWait() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Each round sleeps 20 ms of real time so background work can post back, then moves the
        // main looper clock on by 100 ms. Over 300 rounds that gives at most about 6 s of sleeping
        // and 30 s of looper time before the test fails.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
        }
        throw new AssertionError("the splash opened no screen");
    }
}
