package state;

import org.eclipse.paho.android.service.MqttAndroidClient;

import us.belbenor.randomchat.livetalk.model.CallRoom;

/**
 * The app's shared state, kept for the life of the process.
 */
public final class AppState {

    /** The live text chat's MQTT client, connected by the main screen. */
    public static MqttAndroidClient chatClient;

    /** "/" + this user's uuid: own chat topic is "chat" + userTopic + "/u". */
    public static String userTopic;

    /** "/" + the chat partner's uid: the chat's topics are "chat" + chatPath + "/m" (and /t, /c). */
    public static String chatPath;

    /** Clears the chat's retained messages on the broker (set by the chat search). */
    public static data.RetainedMessages retainedMessages;

    /** The profile opened from the user list, shown by the detail and talk screens. */
    public static us.belbenor.randomchat.livetalk.model.UserProfile.Info userProfile;

    /** The detail screen's photos and videos, for the full-screen viewer. */
    public static java.util.ArrayList<model.MediaItem> mediaList = new java.util.ArrayList<>();

    /** Room lists kept for the next visit. */
    public static CallRoom chatRoom;
    public static CallRoom videoRoom;
    public static CallRoom voiceRoom;

    /** Connected live calls since the last recorded call; at liveCallLimit the find screen opens a recorded one. */
    public static int liveCallCount;
    public static int liveCallLimit;

    /** Ended live video calls, for the end-of-call ad rule (vCallAdCount). */
    public static int callCount;

    private AppState() {
    }
}
