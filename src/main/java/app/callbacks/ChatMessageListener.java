/*
 * Receives MQTT messages for MainActivity and turns each one into an EventBus event. A message on
 * the topic made from "chat", AppState.userTopic and "/u" carries JSON whose "uid" becomes
 * AppState.chatPath. The retained messages on that chat path are then cleared and a
 * ChatConnectedEvent is posted. A message on any other topic is passed on as a ChatMessageEvent
 * with its topic and payload.
 */
package app.callbacks;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import data.RetainedMessages;
import events.ChatConnectedEvent;
import events.ChatMessageEvent;
import kotlin.jvm.internal.Intrinsics;
import state.AppState;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import ads.AppUtilsKt;

public final class ChatMessageListener implements MqttCallback {
    public final MainActivity activity;

    /**
     * A lost connection posts no event, so subscribers are not told about it here.
     */
    @Override
    public final void connectionLost(Throwable cause) {
    }

    public ChatMessageListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void deliveryComplete(IMqttDeliveryToken mqttToken) {
    }

    @Override
    public final void messageArrived(String topic, MqttMessage mqttMessage) {
        // String.valueOf calls MqttMessage.toString, which Paho defines as the payload bytes
        // turned into a String.
        String payload = String.valueOf(mqttMessage);
        this.activity.getClass();
        if (AppUtilsKt.isSameText(topic, "chat" + AppState.userTopic + "/u")) {
            try {
                JSONObject json = new JSONObject(payload);
                // For example, uid "abc" gives chatPath "/abc", and then the messages kept on
                // "chat/abc/m", "chat/abc/t" and "chat/abc/c" from an earlier chat are cleared.
                String path = "/" + json.getString("uid");
                Intrinsics.checkNotNullParameter(path, "<set-?>");
                // chatPath is set before the clears below, so they act on the new chat's topics.
                AppState.chatPath = path;
                RetainedMessages retainedMessages = AppState.retainedMessages;
                if (retainedMessages != null) {
                    retainedMessages.clear("chat" + AppState.chatPath + "/m");
                    retainedMessages.clear("chat" + AppState.chatPath + "/t");
                    retainedMessages.clear("chat" + AppState.chatPath + "/c");
                }
                EventBus.getDefault().post(new ChatConnectedEvent());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            EventBus.getDefault().post(new ChatMessageEvent(topic, payload));
        }
    }
}
