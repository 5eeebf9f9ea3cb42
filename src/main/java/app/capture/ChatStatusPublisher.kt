package app.capture

import ads.getAppPrefs
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import state.AppState
import kotlin.reflect.KClass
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
                        // Typed preference lookup, resolved here for String values
                        val valueType: KClass<*> = String::class
                        // valueType is always String here, so only the getString branch runs, and
                        // a missing "uuid" key yields "".
                        val uuid: String = when (valueType) {
                            Boolean::class -> mPrefs.getBoolean("uuid", false) as String
                            Float::class -> mPrefs.getFloat("uuid", 0.0f) as String
                            Int::class -> mPrefs.getInt("uuid", 0) as String
                            Long::class -> mPrefs.getLong("uuid", 0L) as String
                            String::class -> mPrefs.getString("uuid", "") as String
                            else -> throw Error(
                                "Unable to get shared preference with value type '" +
                                        String::class.java.simpleName + "'. Use getObject"
                            )
                        }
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
                                val qc = "/" + AppState.userTopic
                                AppState.userTopic = qc
                                client.subscribe("chat${qc}/u", 1)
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
