/*
 * Tests the recorded video call screen under Robolectric against the remote config: the front
 * camera preview and connecting dialog at start, the clip picked from videoUrl and videoSize, and
 * the ended, end, back, mic, camera and report controls. Each way the call ends is checked to open
 * FindAgainActivity with feature video_call and to finish the call. The helpers start the screen
 * with a plain intent, advance the main looper's clock, and read the next started screen through
 * FaceRoomActivityTest.next().
 */
package us.belbenor.randomchat.livetalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraSelector;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.belbenor.randomchat.livetalk.R;

/** The recorded video call: preview, connecting dialog, the clip from videoUrl, the ended dialog, end, mic, report. */
@RunWith(RobolectricTestRunner.class)
public class FaceCallActivityTest {

    @Before
    public void fetchConfig() {
        // Fetched before each test so that videoUrl and videoSize read below are the values the
        // screen uses.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @Test
    public void recordedVideoCallPlaysAClipFromVideoUrlAndItsEndLeadsToFindAgain() throws Exception {
        FaceCallActivity call = start();
        assertEquals(View.VISIBLE, call.findViewById(R.id.camera_preview).getVisibility());
        assertSame(CameraSelector.DEFAULT_FRONT_CAMERA, call.cameraSelector);
        assertTrue(call.alertDialog.isShowing());
        // Advancing the looper clock 5 s must close the connecting dialog.
        idle(5000L);
        assertFalse(call.alertDialog.isShowing());

        String clip = shadowOf(call.binding.videoView).getVideoURIString();
        // videoUrl is quoted so characters such as '.' in it match literally; a clip of videoUrl
        // followed by video_7.mp4 gives n = 7.
        Matcher m = Pattern.compile(Pattern.quote(FirebaseRemoteConfig.getInstance().getString("videoUrl"))
                + "video_(\\d+)\\.mp4").matcher(clip);
        assertTrue(clip, m.matches());
        int n = Integer.parseInt(m.group(1));
        // The clip number must lie in 1 to videoSize, both inclusive.
        assertTrue(clip, n >= 1 && n <= FirebaseRemoteConfig.getInstance().getLong("videoSize"));
        // A real HTTP request, so the server must be up and have the clip.
        assertEquals(200, ((HttpURLConnection) new URL(clip).openConnection()).getResponseCode());

        // The clip ends: the "ended" dialog, and no end question over it.
        shadowOf(call.binding.videoView).getOnCompletionListener().onCompletion(null);
        // Runs the tasks already due without moving the clock.
        idle(0L);
        AlertDialog ended = call.confirmDialog;
        assertTrue(ended.isShowing());
        call.findViewById(R.id.btn_call_end).performClick();
        // The end button must show no question over the ended dialog, so the latest dialog is
        // still the ended one.
        assertSame(ended, ShadowDialog.getLatestDialog());
        ended.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpens("video_call");
        assertTrue(call.isFinishing());
    }

    @Test
    public void endAsksOnceThenTheEndAdLeadsToFindAgain() {
        FaceCallActivity call = start();
        idle(5000L);
        call.findViewById(R.id.btn_call_end).performClick();
        AlertDialog ask = call.exitDialog;
        assertTrue(ask.isShowing());
        // Back while the question shows must not open a second dialog.
        call.getOnBackPressedDispatcher().onBackPressed();
        assertSame(ask, ShadowDialog.getLatestDialog());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal posted to the looper run before the check.
        idle(0L);
        assertFalse(ask.isShowing());
        // Back now asks again; confirming ends the call.
        call.getOnBackPressedDispatcher().onBackPressed();
        call.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0L);
        assertOpens("video_call");
        assertTrue(call.isFinishing());
    }

    @Test
    public void micAndCameraSwitchFlipAndTheReportSheetClosesOrReports() {
        FaceCallActivity call = start();
        ImageView mic = call.findViewById(R.id.btn_mic);
        mic.performClick();
        assertEquals(R.drawable.ic_mic_off, shadowOf(mic.getDrawable()).getCreatedFromResId());
        mic.performClick();
        // Only checks that the icon is no longer mic_off, not which drawable it shows.
        assertNotEquals(R.drawable.ic_mic_off, shadowOf(mic.getDrawable()).getCreatedFromResId());
        call.findViewById(R.id.btn_camera_switch).performClick();
        assertSame(CameraSelector.DEFAULT_BACK_CAMERA, call.cameraSelector);
        call.findViewById(R.id.btn_camera_switch).performClick();
        assertSame(CameraSelector.DEFAULT_FRONT_CAMERA, call.cameraSelector);

        // The info button opens the report sheet; cancel closes it, and submit ends the call.
        call.findViewById(R.id.btn_info).performClick();
        assertTrue(call.bottomSheetDialog.isShowing());
        call.bottomSheetDialog.findViewById(R.id.btn_report_cancel).performClick();
        assertFalse(call.bottomSheetDialog.isShowing());
        call.findViewById(R.id.btn_info).performClick();
        call.bottomSheetDialog.findViewById(R.id.btn_report_submit).performClick();
        assertOpens("video_call");
        assertTrue(call.isFinishing());
    }

    /** Starts the call as the search does once the live-call limit is reached. */
    static FaceCallActivity start() {
        return Robolectric.buildActivity(FaceCallActivity.class,
                new Intent(FaceRoomActivityTest.app(), FaceCallActivity.class)).setup().get();
    }

    static void assertOpens(String feature) {
        // next() idles the looper first, since dialog buttons reach their listeners through it,
        // and fails when no screen was started.
        Intent next = FaceRoomActivityTest.next();
        assertEquals(FindAgainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(feature, next.getStringExtra("feature"));
    }

    /**
     * Advances the looper clock by millis and runs the tasks due by then; 0 runs only those
     * already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
