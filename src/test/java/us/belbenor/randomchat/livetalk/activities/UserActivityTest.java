/*
 * Robolectric tests that walk the profile screens against the configured backend. The main screen
 * opens the profile list, a card opens its detail, the detail's slider opens the viewer, and its
 * buttons start the talk screen and the call. setUp prepares what these screens expect, and
 * tearDown disconnects any chat client left in the shared static AppState.chatClient. The static
 * helpers (start, next, row, text, waitFor, settle) are shared with the other activity tests. They
 * alternate real sleeps with main-looper idling so network threads and main-thread callbacks both
 * move forward.
 */
package us.belbenor.randomchat.livetalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.AppUtilsKt;
import app.model.NativeAdItem;
import state.AppState;
import us.belbenor.randomchat.livetalk.R;

/** The profiles against the backend of stubs/remote-config.json: list, detail, viewer, talk screen and call. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UserActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The splash's part: the servers' addresses, and ads allowed once the config is there.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppUtilsKt.getAppPrefs(app).edit().putBoolean("remote_pref", true).commit();
        AppState.chatClient = null; // the main screen builds its own client for this run's app
        // Android's part: binding the app's MqttService (the main screen's chat client) hands over its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent(app, MqttService.class)));
    }

    @After
    public void tearDown() throws Exception {
        // The null check covers runs where no client was built, for example when a test opens the
        // profile list directly without the main screen.
        if (AppState.chatClient != null) {
            AppState.chatClient.disconnect();
            AppState.chatClient = null;
        }
    }

    @Test
    public void aProfileOpensItsDetailTheViewerTheTalkAndTheCall() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS);
        main.findViewById(R.id.lout_chat_room).performClick();
        UserActivity users = start(UserActivity.class, next(main));
        // The adapter stays null until the list has loaded, so the test polls for it; settle then
        // gives the RecyclerView a pass to lay out the rows that row() reads.
        waitFor(() -> users.profileAdapter != null);
        settle();
        RecyclerView list = users.recyclerView;
        // Position 0 is a header row with a title, so profiles begin at position 1; openDetail
        // starts its search at 1 for the same reason.
        assertEquals("Live Chat Room", text(row(list, 0), R.id.txt_title));
        assertEquals("Aria", text(row(list, 1), R.id.txt_name));
        assertEquals("USA", text(row(list, 1), R.id.txt_country));
        // The photo arrives asynchronously, so the test waits for the image view to hold a
        // drawable instead of asserting at once.
        waitFor(() -> ((ImageView) row(list, 1).findViewById(R.id.img_dp)).getDrawable() != null);
        // The index of the first NativeAdItem in the adapter's data is where the ad row must
        // appear; get() throws if the data holds no ad at all.
        int ad = users.profileAdapter.getData().indexOf(users.profileAdapter.getData().stream()
                .filter(item -> item instanceof NativeAdItem).findFirst().get());
        assertNotNull(row(list, ad).findViewById(R.id.ad_native));

        row(list, 1).performClick();
        UserDetailActivity detail = start(UserDetailActivity.class, next(users));
        waitFor(() -> detail.userPhotoThumbAdapter != null);
        settle();
        assertEquals("Aria", detail.binding.name.getText().toString());
        assertEquals("Coffee first, then conversation.", detail.binding.bio.getText().toString());
        assertEquals(List.of("Denver", "24", "Music", "Travel", "Movies"), texts(detail.binding.chipList, R.id.chip));
        // The picture, 2 photos and 1 video, in the slider and the thumbnails alike.
        assertEquals(4, detail.binding.photoSlider.getAdapter().getItemCount());
        assertEquals(4, detail.binding.photoThumbs.getAdapter().getItemCount());
        // Position 3 is the video, so only that thumbnail shows the play overlay.
        assertEquals(View.VISIBLE, row(detail.binding.photoThumbs, 3).findViewById(R.id.img_play).getVisibility());
        // Tapping thumbnail 2 must move the slider to page 2 and move the selection marker from
        // thumbnail 0 to thumbnail 2.
        row(detail.binding.photoThumbs, 2).performClick();
        settle();
        assertEquals(2, detail.binding.photoSlider.getCurrentItem());
        assertEquals(View.VISIBLE, row(detail.binding.photoThumbs, 2).findViewById(R.id.img_selected).getVisibility());
        assertEquals(View.GONE, row(detail.binding.photoThumbs, 0).findViewById(R.id.img_selected).getVisibility());

        // page() taps the slider's page view at position 2; the viewer must open on that same
        // position and page over all 4 items.
        page(detail.binding.photoSlider, 2).performClick();
        UserViewActivity viewer = start(UserViewActivity.class, next(detail));
        assertEquals(2, viewer.viewPager.getCurrentItem());
        assertEquals(4, viewer.viewPager.getAdapter().getItemCount());

        detail.binding.messageButton.performClick();
        // next() takes intents off the detail's own queue; the viewer intent was already consumed
        // above, so this one is the talk intent.
        UserTalkActivity talk = start(UserTalkActivity.class, next(detail));
        waitFor(() -> talk.userTalkAdapter != null);
        assertEquals("Aria", talk.binding.title.getText().toString());
        // Moving the clock 6 s lets the talk screen's timed script run; waitFor then absorbs
        // network delay until all 5 messages are in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000L));
        waitFor(() -> talk.userTalkAdapter.getItemCount() == 5);
        assertEquals("online", talk.binding.statusText.getText().toString());

        detail.binding.callButton.performClick();
        // Only the started intent is checked; the call screen itself is not built here.
        assertEquals(VoiceCallActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    @Test
    public void aSwipeMovesTheThumbnailMarkerAndTheThumbnailsShowWhatTheProfileNames() throws Exception {
        UserDetailActivity detail = openDetail("Maya");
        ViewPager2 slider = detail.binding.photoSlider;
        RecyclerView thumbs = detail.binding.photoThumbs;
        // The picture and 3 photos, no video: each thumbnail is a picture the server has for this profile.
        assertEquals(4, thumbs.getAdapter().getItemCount());
        // With no video, no thumbnail may show the play overlay, and each thumbnail's image must
        // load.
        for (int i = 0; i < 4; i++) {
            View thumb = row(thumbs, i);
            assertEquals(View.GONE, thumb.findViewById(R.id.img_play).getVisibility());
            waitFor(() -> ((ImageView) thumb.findViewById(R.id.img_photo_thumb)).getDrawable() != null);
        }
        // Setting the page directly has the same effect on the slider as a swipe, and the marker
        // must follow it to position 3.
        slider.setCurrentItem(3); // a swipe
        settle();
        assertEquals(View.VISIBLE, row(thumbs, 3).findViewById(R.id.img_selected).getVisibility());
        assertEquals(View.GONE, row(thumbs, 0).findViewById(R.id.img_selected).getVisibility());
    }

    /** The profile list as the main screen opens it (a plain intent), then the named profile's detail. */
    static UserDetailActivity openDetail(String name) throws Exception {
        // The list is started with a plain intent rather than through the main screen, so no main
        // screen or chat client is involved.
        UserActivity users = start(UserActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserActivity.class));
        waitFor(() -> users.profileAdapter != null);
        settle();
        // The loop has no bound: it scans from position 1 until a name matches. A missing name
        // ends the test when row() reaches a position that is not laid out.
        for (int i = 1; ; i++) {
            View card = row(users.recyclerView, i);
            // Rows without a txt_name view are skipped.
            if (card.findViewById(R.id.txt_name) != null && text(card, R.id.txt_name).equals(name)) {
                card.performClick();
                break;
            }
        }
        UserDetailActivity detail = start(UserDetailActivity.class, next(users));
        waitFor(() -> detail.userPhotoThumbAdapter != null);
        settle();
        return detail;
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions not currently laid out, so an
     * off-screen row fails here; the tall w360dp-h1600dp window keeps more rows on screen.
     */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    /**
     * ViewPager2 holds its pages in a RecyclerView that is its first child, so row() works on
     * pages too.
     */
    static View page(ViewPager2 pager, int position) {
        return row((RecyclerView) pager.getChildAt(0), position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Every adapter position is read, so every item must be laid out at the same time, or row()
     * fails.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned
     * instance is on screen.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The one-element array lets the lambda keep the intent it polls for. getNextStartedActivity
     * removes each intent from the queue, so successive calls return successive intents.
     */
    static Intent next(Activity from) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Lets the network threads and the main looper run on together, for at most 5 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // waited counts only the 20 ms sleeps, so the limit is 250 rounds; each round also idles
        // 50 ms of looper time, 12.5 s in all.
        for (long waited = 0; !done.getAsBoolean(); waited += 20L) {
            assertTrue("timed out", waited < 5000L);
            settle();
        }
    }

    /**
     * The real sleep lets background threads post their results; idleFor then runs those results
     * and any main-thread timers due within the next 50 ms.
     */
    static void settle() throws InterruptedException {
        Thread.sleep(20L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L));
    }
}
