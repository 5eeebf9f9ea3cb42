/*
 * Robolectric tests of the search screen, with the remote config fetched before each test. The
 * first test puts the shared AppState.liveCallCount one below the configured limit, runs the main
 * looper through the search time, and expects the live face call to open and the count to stay
 * unchanged. The second test starts a search without an online count and checks the ticker's first
 * value against min and max. It then checks how far the ticker moves within the elapsed real time,
 * and that leaving early starts no screen, even after twice the search time.
 */
package us.belbenor.randomchat.livetalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.robinhood.ticker.TickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import state.AppState;
import us.belbenor.randomchat.livetalk.R;

/** The search's rules: the live-call limit against the counter the connected calls raise, its ticker, leaving early. */
@RunWith(RobolectricTestRunner.class)
public class FindActivityTest {

    @Before
    public void fetchConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @Test
    public void belowTheLimitTheSearchOpensTheLiveCallAndLeavesTheCounter() {
        // One below the limit puts the count on the side that opens a live call; a configured
        // limit of 10, for example, starts the count at 9.
        AppState.liveCallCount = (int) FirebaseRemoteConfig.getInstance().getLong("liveCallLimit") - 1;
        int before = AppState.liveCallCount;
        Robolectric.buildActivity(FindActivity.class, search("video_call", 300)).setup();
        // Advances the main looper's clock by the whole search time, so the search timer fires
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FindActivity.SEARCH_TIME));
        Intent call = shadowOf(FaceRoomActivityTest.app()).getNextStartedActivity();
        assertEquals(LiveFaceCallActivity.class.getName(), call.getComponent().getClassName());
        // The search itself must not raise the count.
        assertEquals(before, AppState.liveCallCount);
    }

    @Test
    public void searchAgainWithoutCountGetsOneInMinMaxMovesItAndLeavingEarlyOpensNoCall() throws Exception {
        int min = (int) FirebaseRemoteConfig.getInstance().getLong("min");
        int max = (int) FirebaseRemoteConfig.getInstance().getLong("max");
        int diff = (int) FirebaseRemoteConfig.getInstance().getLong("diff");
        // Find again and not found start the search with no count.
        long began = System.currentTimeMillis();
        // An online value of -1 makes search() leave out the "online" extra, as a search started
        // from find again does.
        ActivityController<FindActivity> controller = Robolectric.buildActivity(FindActivity.class, search("audio_call", -1)).setup();
        FindActivity find = controller.get();
        TickerView ticker = find.findViewById(R.id.ticker);
        int first = Integer.parseInt(ticker.getText());
        assertTrue(first + " not in [" + min + ", " + max + "]", first >= min && first <= max);
        // The ticker shows the count as it moves, by at most diff a second.
        Thread.sleep(2300L);
        FaceRoomActivityTest.until(() -> String.valueOf(find.onlineCount).equals(ticker.getText()), 1000L);
        int now = Integer.parseInt(ticker.getText());
        // Whole elapsed seconds plus one: 2.3 s gives 2 + 1 = 3, so with a diff of 5 the ticker
        // may move at most 15.
        long seconds = (System.currentTimeMillis() - began) / 1000L + 1L;
        assertTrue(first + " -> " + now, now > 0 && Math.abs(now - first) <= diff * seconds);

        // Back before the search ends: no call opens.
        find.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(find.isFinishing());
        // The controller is run down to destroy so that nothing of the screen is left to fire
        // later.
        controller.pause().stop().destroy();
        // Twice the search time is more than enough for any pending search timer to run, if one
        // were left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FindActivity.SEARCH_TIME * 2));
        assertNull(shadowOf(FaceRoomActivityTest.app()).getNextStartedActivity());
    }

    /** The intent a room list (online >= 0) or find again (online < 0: none) starts the search with. */
    static Intent search(String feature, int online) {
        Intent intent = new Intent(FaceRoomActivityTest.app(), FindActivity.class).putExtra("feature", feature);
        // A negative online value adds no extra; zero or more is passed on as it is.
        return online < 0 ? intent : intent.putExtra("online", online);
    }
}
