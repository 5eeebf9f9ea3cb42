/*
 * Robolectric tests of the talk screen, reached through the profile list and detail using helpers
 * from UserActivityTest. The first test steps the main looper clock through the scripted
 * conversation, checking the message count and the typing/online status at each step. It then
 * checks the messages against the lines in talk.json, and sends a blank message and a real one.
 * The second test opens the photo message in the viewer and goes through the report dialog from
 * the menu popup, once cancelling and once submitting. Here only later moves the clock; until just
 * runs what is already due, so timed steps happen only when a test asks.
 */
package us.belbenor.randomchat.livetalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.belbenor.randomchat.livetalk.activities.UserActivityTest.next;
import static us.belbenor.randomchat.livetalk.activities.UserActivityTest.openDetail;
import static us.belbenor.randomchat.livetalk.activities.UserActivityTest.row;
import static us.belbenor.randomchat.livetalk.activities.UserActivityTest.start;
import static us.belbenor.randomchat.livetalk.activities.UserActivityTest.text;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.model.ChatMessage;
import us.belbenor.randomchat.livetalk.R;

/** The talk screen with a profile: its script from the backend (stubs/server/talk.json), own messages, photo, menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UserTalkActivityTest {

    @Before
    public void fetchConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate(); // the splash's part: the servers' addresses
    }

    @Test
    public void theScriptArrivesAtItsTimesAndOwnTextIsAnsweredButNoEmptyOne() throws Exception {
        // openTalk returns before any clock step, so the screen still shows "typing..." and holds
        // no messages.
        UserTalkActivity talk = openTalk("Lena");
        assertEquals("typing...", talk.binding.statusText.getText().toString());
        assertEquals(0, talk.userTalkAdapter.getItemCount());
        // Each clock step must bring the count to exactly the stated number, which pins when each
        // scripted message is due: 600 ms, then 1000, then 1500, then 3000.
        later(600L, () -> talk.userTalkAdapter.getItemCount() == 1);
        assertEquals("online", talk.binding.statusText.getText().toString());
        later(1000L, () -> talk.userTalkAdapter.getItemCount() == 2);
        assertEquals("typing...", talk.binding.statusText.getText().toString());
        later(1500L, () -> talk.userTalkAdapter.getItemCount() == 3);
        // The last step adds two messages at once, taking the count from 3 to 5.
        later(3000L, () -> talk.userTalkAdapter.getItemCount() == 5);
        assertEquals("online", talk.binding.statusText.getText().toString());
        // Four lines of the script, none twice, and one of the profile's photos.
        JSONArray json = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/server/talk.json"))));
        Set<String> script = new HashSet<>();
        for (int i = 0; i < json.length(); i++) {
            script.add(json.getString(i));
        }
        Set<String> lines = new HashSet<>();
        int photos = 0;
        for (ChatMessage message : talk.userTalkAdapter.messages) {
            // viewType 4 marks a photo message, whose text is the image URL; the pattern allows
            // two file names under photos/103.
            if (message.viewType == 4) {
                photos++;
                assertTrue(message.message, message.message.matches(".*/photos/103/103(_dp|0)\\.webp"));
            } else {
                assertTrue(message.message, script.contains(message.message));
                // Set.add returns false for a line already seen, so a repeated script line fails
                // here.
                assertTrue(message.message, lines.add(message.message));
            }
        }
        assertEquals(1, photos);

        talk.binding.messageInput.setText(" "); // the harmless mistake: nothing to send, no reply
        talk.binding.sendButton.performClick();
        // A condition that is always true makes this a plain 1600 ms clock step; the count must
        // still be 5 afterwards, so a blank input sends nothing and starts no reply.
        later(1600L, () -> true);
        assertEquals(5, talk.userTalkAdapter.getItemCount());
        assertEquals("online", talk.binding.statusText.getText().toString());
        talk.binding.messageInput.setText("hello Lena");
        talk.binding.sendButton.performClick();
        // One settle (50 ms of clock) must show the own message but not yet the reply, which
        // arrives only after the 1500 ms step below.
        UserActivityTest.settle();
        assertEquals(6, talk.userTalkAdapter.getItemCount());
        assertEquals("hello Lena", text(row(talk.binding.messageList, 5), R.id.txt_message));
        // The time is in 12-hour form with two-digit hours and minutes, such as 09:05 PM.
        assertTrue(text(row(talk.binding.messageList, 5), R.id.txt_time).matches("\\d\\d:\\d\\d [AP]M"));
        assertEquals("", talk.binding.messageInput.getText().toString());
        // The reply: "typing...", a script line, then the rest of its branch, ending "online" on a line.
        assertEquals("typing...", talk.binding.statusText.getText().toString());
        later(1500L, () -> talk.userTalkAdapter.getItemCount() == 7);
        assertTrue(script.contains(talk.userTalkAdapter.messages.get(6).message));
        // The check is at least 8 because the branch after the first reply line may add more than
        // one line; the last line must also come from the script.
        later(3000L, () -> talk.userTalkAdapter.getItemCount() >= 8);
        List<ChatMessage> reply = talk.userTalkAdapter.messages;
        assertTrue(script.contains(reply.get(reply.size() - 1).message));
        assertEquals("online", talk.binding.statusText.getText().toString());
    }

    @Test
    public void aPhotoOpensTheViewerAndTheMenuReports() throws Exception {
        UserTalkActivity talk = openTalk("Aria");
        // One 6100 ms step covers the whole script timeline of the first test: 600 + 1000 + 1500 +
        // 3000.
        later(6100L, () -> talk.userTalkAdapter.getItemCount() == 5);
        List<ChatMessage> messages = talk.userTalkAdapter.messages;
        int photo = 0;
        // The scan has no bound and expects the script to contain a photo message; if none exists,
        // get() throws and the test fails.
        while (messages.get(photo).viewType != 4) {
            photo++;
        }
        row(talk.binding.messageList, photo).findViewById(R.id.img_photo).performClick();
        Intent view = next(talk);
        // The viewer intent carries the photo URL under "photoUri", and the viewer built from it
        // pages over just that one image.
        assertEquals(messages.get(photo).message, view.getStringExtra("photoUri"));
        assertEquals(1, start(UserViewActivity.class, view).viewPager.getAdapter().getItemCount());

        report(talk);
        talk.dialog.findViewById(R.id.btn_report_cancel).performClick();
        UserActivityTest.settle();
        assertFalse(talk.dialog.isShowing());
        // Cancelling must close the dialog and leave the talk screen open; submitting below must
        // show the toast and finish the screen.
        assertFalse(talk.isFinishing());
        report(talk);
        talk.dialog.findViewById(R.id.btn_report_submit).performClick();
        assertEquals("User reported successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(talk.isFinishing());
    }

    /** Opens the menu and taps its "Report" row, in the popup window the menu shows. */
    private static void report(UserTalkActivity talk) throws InterruptedException {
        talk.binding.menuButton.performClick();
        UserActivityTest.settle();
        // The popup is its own window; the test looks for the menu's list in the last window view,
        // expecting the popup there.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView rows = find(windows.get(windows.size() - 1), ListView.class);
        // Only laid-out children are scanned, each matched by its first TextView; performItemClick
        // passes the position and id as a tap would.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), TextView.class).getText().toString().equals("Report")) {
                rows.performItemClick(rows.getChildAt(i), i, rows.getItemIdAtPosition(i));
            }
        }
        UserActivityTest.settle();
        assertTrue(talk.dialog.isShowing());
    }

    /**
     * Depth-first search that returns the view itself when it matches and null when nothing below
     * matches; the instanceof check in the loop condition makes leaf views return null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static UserTalkActivity openTalk(String name) throws Exception {
        UserDetailActivity detail = openDetail(name);
        detail.binding.messageButton.performClick();
        UserTalkActivity talk = start(UserTalkActivity.class, next(detail));
        // Only the adapter is awaited and the clock does not move, so scripted messages stay
        // pending until a test calls later.
        until(() -> talk.userTalkAdapter != null);
        return talk;
    }

    /** Moves the main looper's clock on by millis, then lets background work post back until done (at most 5 s). */
    private static void later(long millis, BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        until(done);
    }

    /**
     * idle() runs only tasks already due and never moves the clock; the 20 ms sleeps let network
     * threads post, and the 5 s limit counts sleep time only.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (long waited = 0; !done.getAsBoolean(); waited += 20L) {
            assertTrue("timed out", waited < 5000L);
            Thread.sleep(20L);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
