/*
 * Robolectric tests of the voice call screen with the media player shadow reporting every source
 * as an 8 s clip, so playback, the timer and the clip's end are driven by moving the main looper
 * clock. The first test covers the loading phase, which clip from the remote config was chosen and
 * that the server serves it, the timer, the report sheet, and the ended dialog leading to find
 * again. The second covers the mic toggle, the confirmed end, and leaving by report or by block.
 * The third makes every clip fail to open. Starting the screen and checking the next screen go
 * through FaceRoomActivityTest and FaceCallActivityTest helpers.
 */
package us.belbenor.randomchat.livetalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import us.belbenor.randomchat.livetalk.R;

/** The recorded voice call: the clip from audioUrl, the timer, the report/block popup and sheet, end, find again. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallActivityTest {
    /**
     * CLIP_MILLIS is both the duration the shadow reports and the clock step that plays a clip to
     * its end.
     */
    static final int CLIP_MILLIS = 8000;

    @Before
    public void fetchConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // The player plays whatever it is given for CLIP_MILLIS (no sound here).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MILLIS, 0));
    }

    @Test
    public void recordedVoiceCallPlaysAClipFromAudioUrlWithItsTimerThenFindAgain() throws Exception {
        VoiceCallActivity call = start();
        assertTrue(call.loadingDialog.isShowing());
        // The loading phase must be over within 5 s of looper time.
        idle(5000L);
        assertFalse(call.loadingDialog.isShowing());
        // A clip n.mp3 (1 <= n <= audioSize) below audioUrl, one the server has.
        String clip = null;
        // Each candidate URL is compared with the player's data source and the last match is kept;
        // clip stays null if none matches, which fails the next assert.
        for (int n = 1; n <= FirebaseRemoteConfig.getInstance().getLong("audioSize"); n++) {
            String url = FirebaseRemoteConfig.getInstance().getString("audioUrl") + "/" + n + ".mp3";
            clip = DataSource.toDataSource(url).equals(shadowOf(call.mediaPlayer).getDataSource()) ? url : clip;
        }
        assertNotNull(clip);
        // A real HTTP request confirms the server serves the chosen clip.
        assertEquals(200, ((HttpURLConnection) new URL(clip).openConnection()).getResponseCode());

        // Playing: the timer counts on the screen's timer view.
        TextView timer = call.findViewById(R.id.txt_timer);
        // idle(0) runs only what is already due; by then playback has started and the timer
        // already reads 00:01.
        idle(0L);
        assertTrue(call.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("00:01", timer.getText().toString());
        idle(3000L);
        // After 3000 ms more the timer may read 00:03 or 00:04, depending on where its tick falls
        // relative to the step.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("00:0[34]"));

        // The report sheet from the popup closes again; the call goes on.
        call.findViewById(R.id.btn_info).performClick();
        pickMenuItem(R.string.call_menu_report);
        assertTrue(call.bottomSheetDialog.isShowing());
        call.bottomSheetDialog.findViewById(R.id.btn_report_cancel).performClick();
        assertFalse(call.bottomSheetDialog.isShowing());

        // The clip ends: the "ended" dialog (no end question over it), OK leads to find again.
        idle(CLIP_MILLIS);
        AlertDialog ended = call.callEndedDialog;
        assertTrue(ended.isShowing());
        // Once the clip has ended the timer must stop: the value read now must be unchanged 2000
        // ms later.
        String shown = timer.getText().toString();
        idle(2000L);
        assertEquals(shown, timer.getText().toString());
        // Back while the ended dialog is up must not open another dialog over it; the latest
        // dialog stays the ended one.
        call.getOnBackPressedDispatcher().onBackPressed();
        assertSame(ended, ShadowDialog.getLatestDialog());
        ended.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpens("audio_call");
        assertTrue(call.isFinishing());
    }

    @Test
    public void micFlipsEndAsksThenLeavesReportAndBlockLeaveToo() {
        VoiceCallActivity call = start();
        ImageView mic = call.findViewById(R.id.btn_mic);
        // getCreatedFromResId gives the drawable's resource id, so two taps must switch the icon
        // away and back again.
        int on = shadowOf(mic.getDrawable()).getCreatedFromResId();
        mic.performClick();
        assertNotEquals(on, shadowOf(mic.getDrawable()).getCreatedFromResId());
        mic.performClick();
        assertEquals(on, shadowOf(mic.getDrawable()).getCreatedFromResId());
        // Two 5000 ms steps are needed before the end button is visible.
        idle(5000L);
        idle(5000L);
        // The end button shows once the wait is over; it asks first.
        assertEquals(View.VISIBLE, call.findViewById(R.id.btn_call_end).getVisibility());
        call.findViewById(R.id.btn_call_end).performClick();
        AlertDialog ask = call.endCallDialog;
        assertTrue(ask.isShowing());
        // The back button must not open a second dialog; the latest dialog is still the same end
        // question.
        call.findViewById(R.id.btn_back).performClick();
        assertSame(ask, ShadowDialog.getLatestDialog());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0L);
        assertOpens("audio_call");
        assertTrue(call.isFinishing());
        // After confirming, the player is released and the field is cleared.
        assertNull(call.mediaPlayer);

        // Report and block each get a fresh call screen, since every leaving path finishes the
        // activity.
        VoiceCallActivity reported = start();
        idle(5000L);
        reported.findViewById(R.id.btn_info).performClick();
        pickMenuItem(R.string.call_menu_report);
        reported.bottomSheetDialog.findViewById(R.id.btn_report_submit).performClick();
        assertFalse(reported.bottomSheetDialog.isShowing());
        assertEquals("User reported successfully!", ShadowToast.getTextOfLatestToast());
        assertOpens("audio_call");
        assertTrue(reported.isFinishing());

        VoiceCallActivity blocked = start();
        idle(5000L);
        blocked.findViewById(R.id.btn_info).performClick();
        pickMenuItem(R.string.call_menu_block);
        // Block acts at once with no sheet, unlike report, and leaves to find again.
        assertEquals("User blocked successfully!", ShadowToast.getTextOfLatestToast());
        assertOpens("audio_call");
        assertTrue(blocked.isFinishing());
    }

    @Test
    public void aClipThatCannotBeOpenedLeavesTheCallOnWithoutAPlayer() {
        // Every possible clip URL throws IOException when set as a data source, so whichever clip
        // the screen picks fails to open.
        for (int n = 1; n <= FirebaseRemoteConfig.getInstance().getLong("audioSize"); n++) {
            String url = FirebaseRemoteConfig.getInstance().getString("audioUrl") + "/" + n + ".mp3";
            ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("unreachable"));
        }
        VoiceCallActivity call = start();
        idle(5000L);
        // The failure is absorbed: loading ends, no player is kept, and the screen stays open.
        assertFalse(call.loadingDialog.isShowing());
        assertNull(call.mediaPlayer);
        assertFalse(call.isFinishing());
    }

    /** Starts the call as the profile screen does. */
    static VoiceCallActivity start() {
        return Robolectric.buildActivity(VoiceCallActivity.class,
                new Intent(FaceRoomActivityTest.app(), VoiceCallActivity.class)).setup().get();
    }

    static void assertOpens(String feature) {
        FaceCallActivityTest.assertOpens(feature);
    }

    /** Taps the item of the popup menu that is showing. */
    static void pickMenuItem(int title) {
        // The latest popup window's content is the menu's ListView; titles are compared with
        // contentEquals because getTitle returns a CharSequence.
        ListView list = (ListView) shadowOf(FaceRoomActivityTest.app()).getLatestPopupWindow().getContentView();
        String wanted = FaceRoomActivityTest.app().getString(title);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (wanted.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                // The row view is taken as the child at the same index, so every item is expected
                // to be laid out.
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        fail("no menu item " + wanted);
    }

    /**
     * idleFor moves the main looper clock on and runs every task due by then, timers included.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
