package app.capture

import ads.getAppPrefs
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import state.AppState
import us.belbenor.randomchat.livetalk.activities.ChatSearchActivity

/**
 * Runs one action chosen by opcode. The target must have the type that opcode casts it to, or run
 * throws ClassCastException.
 * The chat search's action is the only one.
 */
class ChatStatusPublisher(
    val opcode: Int,
    val target: Any
) : Runnable {
    override fun run() {
        // Every opcode treats the target as a ChatSearchActivity.
        when (opcode) {
            else -> {
                (target as ChatSearchActivity).also {
                    val client = AppState.chatClient
                    if (client != null && client.isConnected) {
                        val mPrefs = it.getAppPrefs()
                        // A missing "uuid" key yields "".
                        val uuid: String = mPrefs.getString("uuid", "") as String
                        AppState.userTopic = uuid
                        // An empty uuid skips publishing but still leaves userTopic set to "".
                        if (uuid.isNotEmpty()) {
                            try {
                                val message = MqttMessage(it.buildStatusPayload().toString().toByteArray())
                                message.qos = 1
                                message.isRetained = true
                                // The topic gains a leading slash, so uuid "abc" becomes "/abc"
                                // and subscribe receives "chat/abc/u". userTopic keeps the slashed form
                                // afterwards.
                                val topic = "/" + AppState.userTopic
                                AppState.userTopic = topic
                                client.subscribe("chat${topic}/u", 1)
                                client.publish("chat/s", message)
                            } catch (e: MqttException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }
}
