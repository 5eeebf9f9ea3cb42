package us.belbenor.randomchat.livetalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.AppUtilsKt;
import app.interstitial.InterstitialAds;
import state.AppState;
import us.belbenor.randomchat.livetalk.R;
import ads.AdConfig;

/**
 * The live video call against the signalling server of stubs/remote-config.json (127.0.0.1:8080): two users of
 * the app are paired, the call connects, ends, and leads to "find again"; nobody found leads to "not found".
 * Every call a test starts is released at its end, so no socket is left waiting to be paired with the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFaceCallActivityTest {
    static final List<Activity> calls = new ArrayList<>();

    @Before
    public void fetchConfig() {
        // What the splash does first.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppState.liveCallCount = 0;
        AppState.callCount = 0;
    }

    @After
    public void releaseCalls() throws InterruptedException {
        releaseAll();
    }

    @Test
    public void videoCallFromTheSearchToFindAgain() throws Exception {
        Intent call = search("video_call");
        assertEquals(LiveFaceCallActivity.class.getName(), call.getComponent().getClassName());
        LiveFaceCallActivity a = start(LiveFaceCallActivity.class, call);
        assertTrue(a.talkSearchDialog.isShowing());
        LiveFaceCallActivity b = start(LiveFaceCallActivity.class, call);
        until(() -> !a.isWaitingForConnection && !b.isWaitingForConnection, 10000L);
        settle(100L);
        assertFalse(a.talkSearchDialog.isShowing());
        assertFalse(b.talkSearchDialog.isShowing());
        assertEquals(2, AppState.liveCallCount);
        assertEquals(2, ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.startsWith("live_video_call")).count());
        // The wait text counts down, then gives way to the end button.
        assertEquals(View.VISIBLE, a.binding.txtWait.getVisibility());
        assertEquals(View.GONE, a.binding.btnCallEnd.getVisibility());
        idle(5000L);
        assertEquals(View.GONE, a.binding.txtWait.getVisibility());
        assertEquals(View.VISIBLE, a.binding.btnCallEnd.getVisibility());

        // a ends: asked to confirm (a second tap opens no second dialog), then find again for video.
        a.binding.btnCallEnd.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        a.binding.btnCallEnd.performClick();
        assertTrue(confirm == ShadowDialog.getLatestDialog() && confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent again = next(1000L);
        assertOpens(FindAgainActivity.class, "video_call", again);
        assertTrue(a.isFinishing());
        // b is told that the partner left; a, which left itself, is not.
        until(() -> b.exitDialog != null, 5000L);
        assertNull(a.exitDialog);
        b.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent bAgain = next(1000L);
        assertOpens(FindAgainActivity.class, "video_call", bAgain);

        // Find again: search again opens the search of the same kind, home the main screen.
        start(FindAgainActivity.class, again).findViewById(R.id.btn_find_again).performClick();
        assertOpens(FindActivity.class, "video_call", next(1000L));
        start(FindAgainActivity.class, bAgain).findViewById(R.id.btn_home).performClick();
        assertEquals(MainActivity.class.getName(), next(1000L).getComponent().getClassName());
    }

    @Test
    public void nobodyFoundWithinVideoTimeOutOpensNotFound() throws Exception {
        long started = SystemClock.uptimeMillis();
        LiveFaceCallActivity a = start(LiveFaceCallActivity.class, new Intent(app(), LiveFaceCallActivity.class));
        until(() -> a.getSignalingClient().connected(), 5000L);
        // videoTimeOut is 20 (seconds).
        idleUntil(started + 19000L);
        assertNull(shadowOf(app()).getNextStartedActivity());
        idleUntil(started + 20500L);
        Intent notFound = next(1000L);
        assertOpens(NotFoundActivity.class, "video_call", notFound);
        assertFalse(a.talkSearchDialog.isShowing());
        until(() -> !a.getSignalingClient().connected(), 5000L);

        // Not found: search again opens the search of the same kind, home the main screen.
        start(NotFoundActivity.class, notFound).findViewById(R.id.btn_find_again).performClick();
        assertOpens(FindActivity.class, "video_call", next(1000L));
        start(NotFoundActivity.class, notFound).findViewById(R.id.btn_home).performClick();
        assertEquals(MainActivity.class.getName(), next(1000L).getComponent().getClassName());
    }

    @Test
    public void endAdShowsAtEveryVCallAdCountEndedCalls() throws Exception {
        // vCallEndAd true, vCallAdCount 1: the first end opens find again and counts; the second shows the
        // interstitial first (logged as its impression) and starts the count again.
        AppUtilsKt.getAppPrefs(app()).edit().putBoolean("remote_pref", true).commit();
        MobileAds.serveForTesting(true);
        try {
            InterstitialAds.loadAd(app());
            until(() -> InterstitialAds.googleInterstitial != null, 3000L);
            LiveFaceCallActivity a = start(LiveFaceCallActivity.class, new Intent(app(), LiveFaceCallActivity.class));
            LiveFaceCallActivity b = start(LiveFaceCallActivity.class, new Intent(app(), LiveFaceCallActivity.class));
            until(() -> !a.isWaitingForConnection && !b.isWaitingForConnection, 10000L);

            a.binding.btnCallEnd.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0L); // the dialog hands its button's click on through the main looper
            assertOpens(FindAgainActivity.class, "video_call", shadowOf(app()).getNextStartedActivity());
            assertEquals(1, AppState.callCount);
            assertEquals(0, adImpressions());

            until(() -> b.exitDialog != null, 5000L);
            b.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0L);
            assertEquals(1, adImpressions());
            assertOpens(FindAgainActivity.class, "video_call", shadowOf(app()).getNextStartedActivity());
            assertEquals(0, AppState.callCount);
        } finally {
            MobileAds.serveForTesting(false);
            idle(1000L);
            InterstitialAds.googleInterstitial = null;
            InterstitialAds.loading = false;
            InterstitialAds.loadFailed = false;
        }
    }

    static long adImpressions() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(log -> log.msg.startsWith("ad_impression")).count();
    }

    @Test
    public void micCameraReportAndBlock() throws Exception {
        LiveFaceCallActivity a = start(LiveFaceCallActivity.class, new Intent(app(), LiveFaceCallActivity.class));
        LiveFaceCallActivity b = start(LiveFaceCallActivity.class, new Intent(app(), LiveFaceCallActivity.class));
        until(() -> !a.isWaitingForConnection && !b.isWaitingForConnection, 10000L);

        // The mic button switches the track and its icon; the camera button the camera.
        a.binding.btnMic.performClick();
        assertFalse(a.audioTrack.enabled());
        assertEquals(R.drawable.ic_mic_off, iconOf(a.binding.btnMic));
        a.binding.btnMic.performClick();
        assertTrue(a.audioTrack.enabled());
        assertEquals(R.drawable.ic_mic_on, iconOf(a.binding.btnMic));
        boolean front = a.videoCapturer.isFrontCamera();
        a.binding.btnCameraSwitch.performClick();
        assertEquals(!front, a.videoCapturer.isFrontCamera());

        // Report: the sheet; its cancel closes it and the call goes on; its report ends the call.
        a.binding.btnInfo.performClick();
        pickMenuItem("Report");
        assertTrue(a.bottomSheetDialog.isShowing());
        a.bottomSheetDialog.findViewById(R.id.btn_report_cancel).performClick();
        assertFalse(a.bottomSheetDialog.isShowing());
        assertFalse(a.isFinishing());
        a.binding.btnInfo.performClick();
        pickMenuItem("Report");
        a.bottomSheetDialog.findViewById(R.id.btn_report_submit).performClick();
        assertEquals("User reported successfully!", ShadowToast.getTextOfLatestToast());
        assertOpens(FindAgainActivity.class, "video_call", shadowOf(app()).getNextStartedActivity());

        // Block: a toast, and the call ends.
        LiveFaceCallActivity c = start(LiveFaceCallActivity.class, new Intent(app(), LiveFaceCallActivity.class));
        until(() -> c.getSignalingClient().connected(), 5000L);
        c.binding.btnInfo.performClick();
        pickMenuItem("Block");
        assertEquals("User blocked successfully!", ShadowToast.getTextOfLatestToast());
        assertOpens(FindAgainActivity.class, "video_call", shadowOf(app()).getNextStartedActivity());
        until(() -> !c.getSignalingClient().connected(), 5000L);
    }

    // --- helpers shared with the other call screens' tests ---------------------------------------------------------

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the search for a call as a room list does and returns the call screen it starts. */
    static Intent search(String feature) throws InterruptedException {
        Intent intent = new Intent(app(), FindActivity.class).putExtra("feature", feature).putExtra("online", 500);
        Robolectric.buildActivity(FindActivity.class, intent).setup();
        idle(FindActivity.SEARCH_TIME);
        return next(1000L);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        if (activity instanceof LiveFaceCallActivity || activity instanceof LiveVoiceCallActivity) {
            calls.add(activity);
        }
        return activity;
    }

    /** Releases every call the test started, so that no socket stays waiting on the server. */
    static void releaseAll() throws InterruptedException {
        for (Activity call : calls) {
            if (call instanceof LiveFaceCallActivity) {
                ((LiveFaceCallActivity) call).releaseCall();
            } else {
                ((LiveVoiceCallActivity) call).releaseResources();
            }
        }
        calls.clear();
        settle(1000L);
        AppState.liveCallCount = 0;
        AppState.callCount = 0;
    }

    static void assertOpens(Class<?> type, String feature, Intent intent) {
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(feature, intent.getStringExtra("feature"));
    }

    static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the item of the popup menu that is showing. */
    static void pickMenuItem(String title) {
        ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.contentEquals(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        fail("no menu item " + title);
    }

    /** Lets the sockets' and the engine's threads run while the main looper's clock moves on with them. */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50L) {
            Thread.sleep(50L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L));
        }
    }

    static void idleUntil(long uptimeMillis) {
        idle(Math.max(0L, uptimeMillis - SystemClock.uptimeMillis()));
    }

    /** Moves the main looper's clock on at once (timers), without waiting for other threads. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void until(BooleanSupplier condition, long maxMillis) throws InterruptedException {
        for (long t = 0; !condition.getAsBoolean(); t += 50L) {
            if (t > maxMillis) {
                fail("timed out");
            }
            settle(50L);
        }
    }

    /** The next screen the app starts, waiting up to maxMillis. */
    static Intent next(long maxMillis) throws InterruptedException {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        for (long t = 0; intent == null && t < maxMillis; t += 50L) {
            settle(50L);
            intent = shadowOf(app()).getNextStartedActivity();
        }
        return intent;
    }
}
