/*
 * Tests MainActivity under Robolectric, with the chat's MQTT service bound to a real Paho
 * MqttService and the main looper advanced by hand. The first test waits for AppState.chatClient
 * to connect to the broker. It then clicks each row and reads the activity started. A permission
 * request is answered by feeding a result into the activity through its shadow. The other tests
 * set the row flags through the shared useConfig helper and check that the review flow starts on
 * pause and resume only after the first launch. The @After hook clears the config file property
 * and refetches, so flags set by one test do not reach the next.
 */
package us.belbenor.randomchat.livetalk.activities;

import static app.interstitial.InterstitialAdsTest.useConfig;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import state.AppState;
import us.belbenor.randomchat.livetalk.R;

/** The main screen: its rows, their permissions, settings, the exit sheet, the review rule and the chat client. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The permissions the video row requests, in the asserted order; answer() reports one result
     * per entry in this same order.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startAsTheAppDoes() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate(); // what the splash does first
        // Android would bind the chat's MQTT service (Paho's MqttService) when the screen connects.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent(app, MqttService.class)));
    }

    @After
    public void restoreConfig() {
        // useConfig may point remoteconfig.file at another file; clearing the property and
        // refetching brings back the default config.
        System.clearProperty("remoteconfig.file");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @Test
    public void rowsAskTheirPermissionsThenOpenTheirScreensSettingsOpensInfoBackAsksBeforeLeaving() throws Exception {
        // Cleared so the loop below sees only a client created by this screen.
        AppState.chatClient = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Up to 100 rounds, each sleeping 50 ms of real time for the network thread and idling 50
        // ms of looper time, about 5 s before giving up.
        for (int i = 0; i < 100 && !(AppState.chatClient != null && AppState.chatClient.isConnected()); i++) {
            Thread.sleep(50L);
            idle(50L);
        }
        assertTrue("the chat client connects to the broker", AppState.chatClient.isConnected());

        main.findViewById(R.id.lout_chat).performClick();
        assertEquals(ChitChatRoomActivity.class.getName(), next());
        // The chat row opens its room directly, with no permission request.
        assertNull("chat asks no permission", shadowOf(main).getLastRequestedPermission());

        main.findViewById(R.id.lout_video_call).performClick();
        assertArrayEquals(PERMISSIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // The permission request itself is a started activity; taking it here lets the next check
        // see only screens started after it.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertNull("no screen before the answer", shadowOf(app).getNextStartedActivity());
        // A denied answer leads the easypermissions library to its app-settings dialog rather than
        // to the call screen.
        answer(main, request, PackageManager.PERMISSION_DENIED);
        assertEquals("denied for good: the app-settings dialog",
                "pub.devrel.easypermissions.AppSettingsDialogHolderActivity", next());

        main.findViewById(R.id.lout_video_call).performClick();
        // Granted in the shadow first, so the activity's own permission check also passes once the
        // result arrives.
        shadowOf(app).grantPermissions(PERMISSIONS);
        answer(main, shadowOf(app).getNextStartedActivity(), PackageManager.PERMISSION_GRANTED);
        assertEquals(FaceRoomActivity.class.getName(), next());
        // With the permissions held, the remaining rows open their screens directly.
        main.findViewById(R.id.lout_audio_call).performClick();
        assertEquals(VoiceRoomActivity.class.getName(), next());
        main.findViewById(R.id.lout_chat_room).performClick();
        assertEquals(UserActivity.class.getName(), next());
        main.findViewById(R.id.btn_settings).performClick();
        assertEquals(InfoActivity.class.getName(), next());

        // Back shows the exit dialog; No closes it and keeps the screen, and Yes finishes it.
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachRowHidesByItsOwnFlag() throws Exception {
        // The profile flag governs the chat room row; the chat row is not set by any of these
        // flags and stays visible.
        useConfig("videoCall", false, "audioCall", true, "profile", false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.lout_video_call).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lout_audio_call).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lout_chat_room).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lout_chat).getVisibility());
    }

    @Test
    public void noReviewPromptInTheFirstMinuteOfTheFirstLaunchOnlyLater() {
        // This first build is taken as the first launch; a pause and resume with review info ready
        // must start nothing.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().reviewInfo = new FakeReviewManager(app).requestReviewFlow().getResult();
        first.pause().resume();
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second build counts as a later launch, so the same steps start the Play review flow.
        ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).setup();
        later.get().reviewInfo = new FakeReviewManager(app).requestReviewFlow().getResult();
        later.pause().resume();
        assertEquals("the Play review flow", "com.google.android.play.core.common.PlayCoreDialogWrapperActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user's answer to a permission request, delivered as Android's permission controller does. */
    private static void answer(MainActivity main, Intent request, int result) {
        // Only the permission controller's action is valid here; any other intent would be a
        // different screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // The result extras mirror Android's permission result: the permission names and one
        // result each, here all the same value.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result, result, result}));
    }

    /** Waits (bounded) for the next screen started and returns its class name. */
    private String next() throws InterruptedException {
        // Up to 100 rounds of 20 ms sleep plus 100 ms looper idle, so about 2 s of real time and
        // 10 s of looper time before failing.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
            Thread.sleep(20L);
            idle(100L);
        }
        throw new AssertionError("no screen opened");
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
