package us.belbenor.randomchat.livetalk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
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
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ads.AppUtilsKt;
import state.AppState;
import us.belbenor.randomchat.livetalk.R;

/**
 * The live text chat over MQTT, with the shared broker and pairing server of stubs/remote-config.json. A partner
 * is a plain MQTT client that searches and chats on the topics and payloads the app uses.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatActivityTest {
    private Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final List<MqttClient> partners = new ArrayList<>();
    /** What reaches the partners' topics and the search topic, as "topic payload". */
    private final BlockingQueue<String> heard = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig.getInstance().fetchAndActivate(); // the splash's part: the servers' addresses
        AppState.chatClient = null; // the main screen builds its own client for this run's app
        // Android's part: binding the app's MqttService hands over its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent(app, MqttService.class)));
        partner();
    }

    @After
    public void tearDown() throws Exception {
        // The pairing server pairs any two searchers: nothing of a test may stay searching or chatting.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        status(me(), "cancel");
        for (MqttClient partner : partners) {
            status(partner.getClientId(), "cancel");
        }
        for (MqttClient partner : partners) {
            partner.disconnect();
        }
        if (AppState.chatClient != null) {
            AppState.chatClient.disconnect();
            AppState.chatClient = null;
        }
    }

    @Test
    public void twoUsersArePairedAndChat() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.lout_chat).performClick();
        ChitChatRoomActivity rooms = start(ChitChatRoomActivity.class, next(main));
        waitFor(() -> rooms.binding.recyclerView.getChildCount() > 2);
        rooms.binding.recyclerView.getChildAt(1).performClick();
        ChatSearchActivity search = start(ChatSearchActivity.class, next(rooms));
        String partner = partners.get(0).getClientId();
        status(partner, "search");
        assertEquals("/u {\"uid\":\"" + me() + "\"}", heard(partner));
        LiveChatActivity chat = start(LiveChatActivity.class, next(search));
        awaitClearing();

        say("/t", "typing");
        waitFor(() -> chat.binding.titleText.getText().toString().equals("typing..."));
        say("/m", "hello from the partner");
        waitFor(() -> chat.liveChatAdapter.getItemCount() == 1);
        assertEquals("online", chat.binding.titleText.getText().toString());

        chat.binding.messageInput.setText("   "); // the harmless mistake: nothing to send
        chat.binding.sendButton.performClick();
        chat.binding.messageInput.setText("hi there");
        chat.binding.sendButton.performClick();
        assertEquals("/t typing", heard(partner));
        assertEquals("/m hi there", heard(partner));
        assertEquals("", chat.binding.messageInput.getText().toString());
        waitFor(() -> chat.binding.messageList.getChildCount() == 2);
        assertRow(chat.binding.messageList, 0, "hello from the partner");
        assertRow(chat.binding.messageList, 1, "hi there");

        say("/c", "left");
        waitFor(() -> chat.alertDialog != null && chat.alertDialog.isShowing());
        assertEquals("offline", chat.binding.titleText.getText().toString());
        chat.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(chat.binding.messageInput.isEnabled());

        chat.binding.endButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent findAgain = next(chat);
        assertEquals(FindAgainActivity.class.getName(), findAgain.getComponent().getClassName());
        assertEquals("chat", findAgain.getStringExtra("feature"));
        assertEquals("/c left", heard(partner));
    }

    @Test
    public void aSearchLeftOrTimedOutIsWithdrawn() throws Exception {
        partners.get(0).subscribe("chat/s", (topic, message) -> heard.add(topic + " " + message));
        MainActivity main = start(MainActivity.class, null);
        // Started while the client still connects: the search waits for it.
        ChatSearchActivity search = start(ChatSearchActivity.class, new Intent(main, ChatSearchActivity.class));
        assertEquals(payload(me(), "search"), heard("s"));
        search.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(payload(me(), "cancel"), heard("s"));
        assertTrue(search.isFinishing());

        ChatSearchActivity again = start(ChatSearchActivity.class, new Intent(main, ChatSearchActivity.class));
        assertEquals(payload(me(), "search"), heard("s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(FirebaseRemoteConfig.getInstance().getLong("videoTimeOut")));
        Intent notFound = next(again);
        assertEquals(NotFoundActivity.class.getName(), notFound.getComponent().getClassName());
        assertEquals("chat", notFound.getStringExtra("feature"));
        assertEquals(payload(me(), "cancel"), heard("s"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void theNextChatShowsNothingOfTheLastAndTypingIsToldOncePerMessageAndShownForAWhile() throws Exception {
        MainActivity main = main();
        LiveChatActivity chat = pair(main, partners.get(0).getClientId());
        say("/m", "the last words"); // kept by the broker, as the app's own messages are
        waitFor(() -> chat.liveChatAdapter.getItemCount() == 1);
        chat.binding.endButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(chat);

        String partner = partner();
        LiveChatActivity next = pair(main, partner);
        say("/t", "typing");
        waitFor(() -> next.binding.titleText.getText().toString().equals("typing..."));
        assertEquals(0, next.liveChatAdapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveChatActivity.TYPING_TIMEOUT));
        assertEquals("online", next.binding.titleText.getText().toString());

        for (String text : new String[]{"o", "on", "one"}) {
            next.binding.messageInput.setText(text);
        }
        next.binding.sendButton.performClick();
        next.binding.messageInput.setText("t");
        assertEquals("/t typing", heard(partner));
        assertEquals("/m one", heard(partner));
        assertEquals("/t typing", heard(partner));
    }

    /** Searches with the main screen's client until the partner is paired, and opens the chat. */
    private LiveChatActivity pair(MainActivity main, String partner) throws Exception {
        ChatSearchActivity search = start(ChatSearchActivity.class, new Intent(main, ChatSearchActivity.class));
        status(partner, "search");
        assertEquals("/u {\"uid\":\"" + me() + "\"}", heard(partner));
        LiveChatActivity chat = start(LiveChatActivity.class, next(search));
        awaitClearing();
        return chat;
    }

    /** The main screen, once its chat client is connected; the first partner watches the app's leave topic. */
    private MainActivity main() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> AppState.chatClient.isConnected());
        partners.get(0).subscribe("chat/" + me() + "/c", (topic, message) -> heard.add(topic + " " + message));
        return main;
    }

    /**
     * Waits until the chat has cleared what the broker kept for the app (the last of it, on its leave topic), as
     * a partner's user would take a moment before typing: what a partner says after that reaches the app.
     */
    private void awaitClearing() throws InterruptedException {
        waitFor(() -> ("chat/" + me() + "/c ").equals(heard.poll()));
    }

    private static void assertRow(RecyclerView list, int position, String text) {
        assertEquals(text, ((TextView) list.getChildAt(position).findViewById(R.id.txt_message)).getText().toString());
        String time = ((TextView) list.getChildAt(position).findViewById(R.id.txt_time)).getText().toString();
        assertTrue(time, time.matches("\\d\\d:\\d\\d [AP]M"));
    }

    private String me() {
        return AppUtilsKt.getAppPrefs(app).getString("uuid", "");
    }

    /** A user of another app: a plain MQTT client listening to its own chat topics. */
    private String partner() throws Exception {
        String id = UUID.randomUUID().toString();
        MqttClient partner = new MqttClient("tcp://127.0.0.1:1883", id, null);
        partner.connect();
        partner.subscribe("chat/" + id + "/#", (topic, message) -> heard.add(topic + " " + message));
        partners.add(partner);
        return id;
    }

    /** The latest partner says something to the app, kept by the broker as the app keeps its own. */
    private void say(String suffix, String text) throws Exception {
        partners.get(partners.size() - 1).publish("chat/" + me() + suffix, text.getBytes(), 1, true);
    }

    private void status(String uid, String status) throws Exception {
        partners.get(0).publish("chat/s", payload(uid, status).getBytes(), 1, false);
    }

    private static String payload(String uid, String status) {
        return "{\"uid\":\"" + uid + "\",\"status\":\"" + status + "\"}";
    }

    /**
     * The next message below "chat/" + where ("s", or a partner's id) that is not empty (empty ones clear what
     * the broker keeps), without the "chat/" + where prefix; null after 5 s.
     */
    private String heard(String where) throws InterruptedException {
        String prefix = "chat/" + where + (where.equals("s") ? " " : "/");
        for (long end = System.currentTimeMillis() + 5000L; System.currentTimeMillis() < end; ) {
            settle();
            String message = heard.poll(20L, TimeUnit.MILLISECONDS);
            if (message != null && message.startsWith(prefix) && !message.endsWith(" ")) {
                return message.substring(prefix.length() - (where.equals("s") ? 0 : 1));
            }
        }
        return null;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static Intent next(Activity from) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Lets the network threads and the main looper run on together, for at most 5 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long waited = 0; !done.getAsBoolean(); waited += 20L) {
            assertTrue("timed out", waited < 5000L);
            settle();
        }
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(20L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L));
    }
}
