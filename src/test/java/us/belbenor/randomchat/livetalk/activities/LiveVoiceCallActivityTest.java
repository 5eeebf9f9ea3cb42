/*
 * Drives LiveVoiceCallActivity end to end under Robolectric against real signalling, using the
 * static helpers of the video call's test to start screens, idle the main looper and poll for
 * conditions. Each test activates the remote config, starts one or two call screens and waits
 * until their signalling connects or pairs them. It then checks the call UI and which screen opens
 * next. Pairing follows the order in which calls reach the server, so the report test waits for
 * the old call to be gone before it starts another.
 */
package us.belbenor.randomchat.livetalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivityTest.app;
import static us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivityTest.assertOpens;
import static us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivityTest.iconOf;
import static us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivityTest.idle;
import static us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivityTest.idleUntil;
import static us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivityTest.next;
import static us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivityTest.pickMenuItem;
import static us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivityTest.search;
import static us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivityTest.settle;
import static us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivityTest.start;
import static us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivityTest.until;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import us.belbenor.randomchat.livetalk.R;

/**
 * The live voice call against the signalling server of stubs/remote-config.json (127.0.0.1:8080), as the video
 * call's test does it (its helpers; every call started is released at the end).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVoiceCallActivityTest {

    @Before
    public void fetchConfig() {
        // Runs before each test so the activity reads activated config values; the returned task
        // is not awaited here.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @After
    public void releaseCalls() throws InterruptedException {
        // Runs even when a test fails, so a call left connected by one test is not paired with the
        // next test's call.
        LiveFaceCallActivityTest.releaseAll();
    }

    @Test
    public void voiceCallFromTheSearchToFindAgain() throws Exception {
        // The intent returned for an audio_call search must target the voice call screen.
        Intent call = search("audio_call");
        assertEquals(LiveVoiceCallActivity.class.getName(), call.getComponent().getClassName());
        LiveVoiceCallActivity a = start(LiveVoiceCallActivity.class, call);
        // With no partner yet, a shows its connecting dialog.
        assertTrue(a.connectingDialog.isShowing());
        // A second screen started from the same intent gives the server a partner for a.
        LiveVoiceCallActivity b = start(LiveVoiceCallActivity.class, call);
        // CONNECTED: the engine's thread hands the view changes to the main thread.
        until(() -> a.binding.txtTimer.getVisibility() == View.VISIBLE && !b.isWaitingForPeer, 10000L);
        assertFalse(a.connectingDialog.isShowing());
        assertFalse(b.connectingDialog.isShowing());
        // Right after connecting, the animation and wait text show and the end button stays
        // hidden.
        assertEquals(View.VISIBLE, a.binding.lottie.getVisibility());
        assertEquals(View.VISIBLE, a.binding.txtWait.getVisibility());
        assertEquals(View.GONE, a.binding.btnCallEnd.getVisibility());
        // The call timer counts mm:ss; the wait text gives way to the end button after 5 s.
        assertEquals("00:00", a.binding.txtTimer.getText().toString());
        // The timer shows whole seconds, so 3500 ms reads 00:03, not 00:04.
        idle(3500L);
        assertEquals("00:03", a.binding.txtTimer.getText().toString());
        // 3500 + 1500 = 5000 ms, the point where the wait text hides and the end button shows.
        idle(1500L);
        assertEquals(View.GONE, a.binding.txtWait.getVisibility());
        assertEquals(View.VISIBLE, a.binding.btnCallEnd.getVisibility());

        // a ends: asked to confirm, then find again for audio; its timer stops. b is told that the partner left.
        a.binding.btnCallEnd.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the end dialog opens find-again with the audio_call extra within the 1000 ms
        // wait.
        assertOpens(FindAgainActivity.class, "audio_call", next(1000L));
        CharSequence shown = a.binding.txtTimer.getText();
        idle(2000L);
        // The same text 2000 ms later shows that a's timer no longer ticks.
        assertEquals(shown, a.binding.txtTimer.getText());
        // b's dialog appears only after its signalling hears that a left, so this polls for up to
        // 5 s.
        until(() -> b.alertDialog != null, 5000L);
        // The side that ended the call gets no partner-left dialog.
        assertNull(a.alertDialog);
        b.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpens(FindAgainActivity.class, "audio_call", next(1000L));
    }

    @Test
    public void nobodyFoundInTimeOpensNotFoundForAudio() throws Exception {
        // Taken from the clock that the looper idling advances, so the idleUntil targets below
        // count from this start.
        long started = SystemClock.uptimeMillis();
        LiveVoiceCallActivity a = start(LiveVoiceCallActivity.class, new Intent(app(), LiveVoiceCallActivity.class));
        // The timeout is measured while connected with nobody to pair.
        until(() -> a.getSignaling().connected(), 5000L);
        // The voice call waits videoTimeOut (20 s) too.
        idleUntil(started + 19000L);
        // At 19 s no screen has been started yet.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // 20.5 s passes the 20 s timeout with a 500 ms margin.
        idleUntil(started + 20500L);
        assertOpens(NotFoundActivity.class, "audio_call", next(1000L));
        // The not-found path also dismisses the connecting dialog and drops the signalling
        // connection.
        assertFalse(a.connectingDialog.isShowing());
        until(() -> !a.getSignaling().connected(), 5000L);
    }

    @Test
    public void micReportAndBlock() throws Exception {
        LiveVoiceCallActivity a = start(LiveVoiceCallActivity.class, new Intent(app(), LiveVoiceCallActivity.class));
        until(() -> a.getSignaling().connected(), 5000L);
        // The first click disables the local audio track and swaps the icon; the second click
        // restores both.
        a.binding.btnMic.performClick();
        assertFalse(a.localAudioTrack.enabled());
        assertEquals(R.drawable.ic_mic_off, iconOf(a.binding.btnMic));
        a.binding.btnMic.performClick();
        assertTrue(a.localAudioTrack.enabled());
        assertEquals(R.drawable.ic_mic_on, iconOf(a.binding.btnMic));

        // Report opens a bottom sheet; cancel closes it without reporting.
        a.binding.btnReport.performClick();
        pickMenuItem("Report");
        assertTrue(a.bottomSheetDialog.isShowing());
        a.bottomSheetDialog.findViewById(R.id.btn_report_cancel).performClick();
        assertFalse(a.bottomSheetDialog.isShowing());
        a.binding.btnReport.performClick();
        pickMenuItem("Report");
        // Submitting starts find-again at once, so the started intent is read without waiting.
        a.bottomSheetDialog.findViewById(R.id.btn_report_submit).performClick();
        assertEquals("User reported successfully!", ShadowToast.getTextOfLatestToast());
        assertOpens(FindAgainActivity.class, "audio_call", shadowOf(app()).getNextStartedActivity());
        // A report also disconnects a's signalling.
        until(() -> !a.getSignaling().connected(), 5000L);
        // The server hears a leave a moment later; a call started before that would be paired with a.
        settle(1000L);

        // c takes the block path, which needs no sheet: it shows a toast and opens find-again.
        LiveVoiceCallActivity c = start(LiveVoiceCallActivity.class, new Intent(app(), LiveVoiceCallActivity.class));
        until(() -> c.getSignaling().connected(), 5000L);
        c.binding.btnReport.performClick();
        pickMenuItem("Block");
        assertEquals("User blocked successfully!", ShadowToast.getTextOfLatestToast());
        assertOpens(FindAgainActivity.class, "audio_call", shadowOf(app()).getNextStartedActivity());
        until(() -> !c.getSignaling().connected(), 5000L);
    }
}
