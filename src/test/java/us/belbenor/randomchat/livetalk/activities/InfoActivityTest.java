/*
 * Robolectric tests of the info screen, with the remote config fetched before each test. The first
 * test taps the privacy, terms and share rows and checks the intents they start. It then drives
 * rate: with no review info nothing starts; with the fake manager's review info the Play dialog
 * activity starts, and its result stores review_done in the app prefs. After that, rate opens the
 * screen's own star sheet. The second test sets review_done first and shows that four stars only
 * thank the user, while five open the store. The rate, drawn and idle helpers share the main
 * looper's clock.
 */
package us.belbenor.randomchat.livetalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.ImageView;

import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.AppUtilsKt;
import us.belbenor.randomchat.livetalk.R;

/** The info (settings) screen: its rows, the Play review before a review is done, the own rating sheet after. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void fetchConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate(); // what the splash does first
    }

    @Test
    public void rowsOpenTheirLinksRateRunsThePlayReviewThenTheOwnSheetBackCloses() throws Exception {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, new Intent(app, InfoActivity.class)).setup().get();
        info.findViewById(R.id.txt_privacy).performClick();
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy link comes from the remote config key ppLink, while the terms link below
        // comes from a string resource.
        assertEquals(FirebaseRemoteConfig.getInstance().getString("ppLink"), privacy.getDataString());
        info.findViewById(R.id.txt_terms).performClick();
        assertEquals(app.getString(R.string.terms_link), shadowOf(app).getNextStartedActivity().getDataString());
        info.findViewById(R.id.txt_share).performClick();
        // Share wraps its intent in a chooser, so only the chooser action is seen here.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        info.findViewById(R.id.txt_rate).performClick();
        // reviewInfo is still unset at this point, so tapping rate launches nothing.
        assertNull("no review info from Play: nothing to launch", shadowOf(app).getNextStartedActivity());
        // The Play Store hands out the review info; Robolectric has none, so the library's fake stands in for it.
        info.reviewInfo = new FakeReviewManager(app).requestReviewFlow().getResult();
        info.findViewById(R.id.txt_rate).performClick();
        Intent review = shadowOf(app).getNextStartedActivity();
        assertEquals("com.google.android.play.core.common.PlayCoreDialogWrapperActivity", review.getComponent().getClassName());
        // While review_done is unset, rate takes the Play route and leaves the own sheet unbuilt.
        assertNull(info.bottomSheet);
        // The Play dialog reports the flow done, as it does when the user leaves it.
        ((ResultReceiver) review.getParcelableExtra("result_receiver")).send(0, null);
        // Gives the main looper time to run what the result receiver posted before the pref is
        // read.
        idle(100L);
        assertTrue(AppUtilsKt.getAppPrefs(app).getBoolean("review_done", false));

        // With review_done now true, the same tap opens the own sheet instead.
        info.findViewById(R.id.txt_rate).performClick();
        assertTrue(info.bottomSheet.isShowing());
        idle(400L);
        // After 400 ms of the star animation, the emoji and the first star are already shown.
        assertEquals(R.drawable.emoji, drawn(info.bottomSheet.findViewById(R.id.img_emoji)));
        assertEquals(R.drawable.star_filled, drawn(info.starViews[0]));
        idle(2000L); // the stars fill one by one, then turn back to empty and take taps
        // Index 2 is the third star, so ratingValue becomes 3, the stars up to it fill and the
        // fourth stays empty.
        info.starViews[2].performClick();
        assertEquals(3, info.ratingValue);
        assertEquals(R.drawable.star_filled, drawn(info.starViews[2]));
        assertEquals(R.drawable.star_unfilled, drawn(info.starViews[3]));

        info.findViewById(R.id.btn_back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void fiveStarsOpenTheStoreFewerThankTheUser() throws Exception {
        // commit() writes at once, so the screen built on the next line already reads review_done
        // as true.
        AppUtilsKt.getAppPrefs(app).edit().putBoolean("review_done", true).commit();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        rate(info, 4);
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        rate(info, 5);
        // Only a five-star rating sends the user to the store page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * The stars argument is 1-based and is turned into index stars - 1. The 2500 ms wait covers
     * the 2000 ms star animation that comes before the stars take taps.
     */
    private static void rate(InfoActivity info, int stars) {
        info.findViewById(R.id.txt_rate).performClick();
        idle(2500L);
        info.starViews[stars - 1].performClick();
        info.bottomSheet.findViewById(R.id.btn_rate).performClick();
        // Submitting closes the sheet in both cases, whatever the rating leads to.
        assertFalse(info.bottomSheet.isShowing());
    }

    private static int drawn(View image) {
        // Reads the resource id the drawable was created from, through its shadow; the view must
        // be an ImageView.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static void idle(long millis) {
        // Only the main looper's clock moves, so timers fire at once without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
