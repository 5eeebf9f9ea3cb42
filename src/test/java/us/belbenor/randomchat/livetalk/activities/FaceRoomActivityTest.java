package us.belbenor.randomchat.livetalk.activities;

import static app.interstitial.InterstitialAdsTest.useConfig;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.robinhood.ticker.TickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import ads.AppUtilsKt;
import app.model.NativeAdItem;
import state.AppState;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.model.CallRoom;

/**
 * The room lists (video, voice, chat) against the backend of stubs/remote-config.json (127.0.0.1:8080): rooms,
 * header, ad rows and moving online counts; a tap opens the search with that room's count, and the search opens the
 * live or the recorded call by the live-call limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FaceRoomActivityTest {

    @Before
    public void fetchConfig() {
        // What the splash does first; the lists are loaded anew unless a test keeps one.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppState.videoRoom = null;
        AppState.voiceRoom = null;
        AppState.chatRoom = null;
        AppState.liveCallCount = 0;
    }

    @Test
    public void videoRoomTapSearchesWithItsCountThenOpensTheCallByTheLimit() throws Exception {
        FaceRoomActivity rooms = start(FaceRoomActivity.class);
        until(() -> rooms.roomAdapter != null, 5000L);
        settle();
        RecyclerView list = rooms.binding.recyclerView;
        // The header, then the rooms the server sent (no ad rows: ads stay off until the splash allows them).
        assertEquals("Live Video Call", text(list, 0, R.id.txt_title));
        assertEquals(AppState.videoRoom.rooms.size() + 1, list.getAdapter().getItemCount());
        assertEquals("Room 2", text(list, 2, R.id.txt_room_no));
        assertEquals("India", text(list, 2, R.id.txt_country));
        int count = rooms.online[2];
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent find = next();
        assertEquals(FindActivity.class.getName(), find.getComponent().getClassName());
        assertEquals("video_call", find.getStringExtra("feature"));
        assertEquals(count, find.getIntExtra("online", 0));
        long began = System.currentTimeMillis();
        FindActivity search = Robolectric.buildActivity(FindActivity.class, find).setup().get();
        // The ticker starts at the room's count; FindDiffTask, a real 1 s timer, moves it by diff at most a run.
        int shown = Integer.parseInt(((TickerView) search.findViewById(R.id.ticker)).getText());
        long drift = FirebaseRemoteConfig.getInstance().getLong("diff") * ((System.currentTimeMillis() - began) / 1000L);
        assertTrue(shown + " is no count near " + count, Math.abs(shown - count) <= drift);
        idle(FindActivity.SEARCH_TIME);
        assertEquals(LiveFaceCallActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(search.isFinishing());

        // Once the connected live calls reach the limit, the same search opens the recorded call.
        AppState.liveCallCount = AppState.liveCallLimit;
        Robolectric.buildActivity(FindActivity.class, find).setup();
        idle(FindActivity.SEARCH_TIME);
        assertEquals(FaceCallActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(0, AppState.liveCallCount);
    }

    @Test
    public void voiceAndChatRoomsOpenTheirOwnSearch() throws Exception {
        VoiceRoomActivity voice = start(VoiceRoomActivity.class);
        until(() -> voice.roomAdapter != null, 5000L);
        settle();
        assertEquals("Live Voice Call", text(voice.binding.recyclerView, 0, R.id.txt_title));
        int count = voice.online[3];
        voice.binding.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent find = next();
        assertEquals(FindActivity.class.getName(), find.getComponent().getClassName());
        assertEquals("audio_call", find.getStringExtra("feature"));
        assertEquals(count, find.getIntExtra("online", 0));
        Robolectric.buildActivity(FindActivity.class, find).setup();
        idle(FindActivity.SEARCH_TIME);
        assertEquals(LiveVoiceCallActivity.class.getName(), next().getComponent().getClassName());

        ChitChatRoomActivity chat = start(ChitChatRoomActivity.class);
        until(() -> chat.roomAdapter != null, 5000L);
        settle();
        assertEquals("Live Chat", text(chat.binding.recyclerView, 0, R.id.txt_title));
        chat.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ChatSearchActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void headerFirstAdRowsAmongTheRoomsAndEachRoomKeepsItsOwnCount() throws Exception {
        // Ads allowed, as the splash leaves it: the native flag puts an ad row after the second or third room.
        AppUtilsKt.getAppPrefs(app()).edit().putBoolean("remote_pref", true).commit();
        FaceRoomActivity rooms = start(FaceRoomActivity.class);
        until(() -> rooms.roomAdapter != null, 5000L);
        settle();
        RecyclerView list = rooms.binding.recyclerView;
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < rooms.items.size(); i++) {
            if (rooms.items.get(i) instanceof NativeAdItem) {
                ads.add(i);
                assertNotNull(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ad_native));
            }
        }
        assertEquals("Live Video Call", text(list, 0, R.id.txt_title));
        assertEquals(1, ads.size());
        assertTrue("ad row at " + ads, ads.get(0) == 3 || ads.get(0) == 4);
        assertEquals(AppState.videoRoom.rooms.size() + 2, rooms.items.size());
        // The room right after the ad row hands on its own count, not a neighbour's.
        int after = ads.get(0) + 1;
        assertSame(AppState.videoRoom.rooms.get(after - 2), rooms.items.get(after));
        int count = rooms.online[after];
        list.findViewHolderForAdapterPosition(after).itemView.performClick();
        assertEquals(count, next().getIntExtra("online", 0));

        // The list is kept for the next visit: shown at once, with no request.
        CallRoom kept = AppState.videoRoom;
        FaceRoomActivity again = start(FaceRoomActivity.class);
        assertNotNull(again.roomAdapter);
        assertSame(kept, AppState.videoRoom);
        // The header button and back close the list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_status).performClick();
        assertTrue(rooms.isFinishing());
        again.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void onlineCountsStartInMinMaxAndMoveByAtMostDiffARunOnRoomRowsOnly() throws Exception {
        int min = (int) FirebaseRemoteConfig.getInstance().getLong("min");
        int max = (int) FirebaseRemoteConfig.getInstance().getLong("max");
        int diff = (int) FirebaseRemoteConfig.getInstance().getLong("diff");
        long began = System.currentTimeMillis();
        List<ActivityController<?>> screens = List.of(open(FaceRoomActivity.class), open(VoiceRoomActivity.class), open(ChitChatRoomActivity.class));
        FaceRoomActivity video = (FaceRoomActivity) screens.get(0).get();
        VoiceRoomActivity voice = (VoiceRoomActivity) screens.get(1).get();
        ChitChatRoomActivity chat = (ChitChatRoomActivity) screens.get(2).get();
        until(() -> video.roomAdapter != null && voice.roomAdapter != null && chat.roomAdapter != null, 5000L);
        List<Supplier<int[]>> counts = List.of(() -> video.online, () -> voice.online, () -> chat.online);
        List<int[]> before = snapshot(counts);
        // Drawn in [min, max]; the presence tasks (first run at once) may have moved them since, by diff a run.
        long drift = diff * ((System.currentTimeMillis() - began) / 250L + 2L);
        for (int[] start : before) {
            for (int count : start) {
                assertTrue(count + " not in [min, max] +- " + drift, count >= min - drift && count <= max + drift);
            }
        }
        long moving = System.currentTimeMillis();
        settle();
        Thread.sleep(2500L);
        settle();
        List<int[]> after = snapshot(counts);
        // The presence tasks change one row every 250 ms, by at most diff, never to zero or below.
        long ticks = (System.currentTimeMillis() - moving) / 250L + 2L;
        List<RecyclerView> lists = List.of(video.binding.recyclerView, voice.binding.recyclerView, chat.binding.recyclerView);
        List<List<?>> items = List.of(video.items, voice.items, chat.items);
        for (int l = 0; l < 3; l++) {
            int[] now = after.get(l);
            int changed = 0;
            for (int i = 0; i < now.length; i++) {
                Object item = items.get(l).get(i);
                if (!(item instanceof CallRoom.Room)) {
                    assertEquals("row " + i + " is no room", before.get(l)[i], now[i]);
                    continue;
                }
                changed += now[i] != before.get(l)[i] ? 1 : 0;
                assertTrue(now[i] > 0 && Math.abs(now[i] - before.get(l)[i]) <= diff * ticks);
                // The row shows the count the task set (once the redraw it posted has run).
                int row = i;
                RecyclerView list = lists.get(l);
                Supplier<int[]> live = counts.get(l);
                until(() -> String.valueOf(live.get()[row]).equals(text(list, row, R.id.txt_online)), 1000L);
            }
            assertTrue("list " + l + ": no count moved", changed > 0);
        }

        // Once the lists are left, their counts stay.
        screens.forEach(ActivityController::destroy);
        Thread.sleep(300L); // a run already under way ends
        List<int[]> left = snapshot(counts);
        Thread.sleep(1000L);
        for (int l = 0; l < 3; l++) {
            assertArrayEquals("list " + l, left.get(l), counts.get(l).get());
        }
    }

    @Test
    public void anErrorAnswerLeavesEachListWaiting() throws Exception {
        String none = "http://127.0.0.1:8080/api/rooms/none"; // the server answers 404
        useConfig("videoRoomUrl", none, "audioRoomUrl", none, "chatRoomUrl", none);
        try {
            FaceRoomActivity video = start(FaceRoomActivity.class);
            VoiceRoomActivity voice = start(VoiceRoomActivity.class);
            ChitChatRoomActivity chat = start(ChitChatRoomActivity.class);
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20L);
                settle();
            }
            assertTrue(video.roomAdapter == null && voice.roomAdapter == null && chat.roomAdapter == null);
            assertTrue(AppState.videoRoom == null && AppState.voiceRoom == null && AppState.chatRoom == null);
            assertFalse(video.isFinishing() || voice.isFinishing() || chat.isFinishing());
        } finally {
            System.clearProperty("remoteconfig.file");
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }

    static List<int[]> snapshot(List<Supplier<int[]>> counts) {
        List<int[]> copies = new ArrayList<>();
        for (Supplier<int[]> c : counts) {
            copies.add(c.get().clone());
        }
        return copies;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts a list as the main screen does (a plain intent), shown on the screen. */
    static <T extends Activity> T start(Class<T> type) {
        return open(type).get();
    }

    /** The same, keeping the screen's controller, to leave it later. */
    static <T extends Activity> ActivityController<T> open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app(), type)).setup();
    }

    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        View view = holder.itemView.findViewById(id);
        return view instanceof TickerView ? ((TickerView) view).getText() : ((TextView) view).getText().toString();
    }

    static Intent next() {
        // Dialog buttons reach their listeners through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        return next;
    }

    /** Lets the network threads call back and the main looper run what they posted, for at most timeout ms. */
    static void until(BooleanSupplier done, long timeout) throws InterruptedException {
        for (long waited = 0; !done.getAsBoolean(); waited += 20L) {
            assertTrue("timed out", waited < timeout);
            Thread.sleep(20L);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
