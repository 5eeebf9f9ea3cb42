package app.capture

import ads2.getAppPrefs
import mqtt.l_2
import mqtt.m_2
import androidx.emoji2.text.g_2
import chat.AppState
import ui.p_2
import kb.a_2
import kotlin.reflect.KClass
import n0_2.d_2
import us.belbenor.randomchat.livetalk.activities.ChatSearchActivity
import vb.b_2

/**
 * Runs one action chosen by opcode. The target must have the type that opcode casts it to, or run
 * throws ClassCastException.
 */
class DispatchRunnable2(
    val opcode: Int,
    val target: Any
) : Runnable {
    override fun run() {
        // Any opcode outside 0 to 4 treats the target as a ChatSearchActivity.
        when (opcode) {
            0 -> (target as d_2).c()
            1 -> {
                (target as b_2).also {
                    val launcher = z.l0_2.E
                    it.cancel(true)
                }
            }
            2 -> (target as g_2.b_2).c()
            3 -> {
                (target as p_2).apply {
                    val isShowing = this.h.isPopupShowing
                    this.t(isShowing)
                    this.m = isShowing
                }
            }
            4 -> (target as a_2).k()
            else -> {
                (target as ChatSearchActivity).also {
                    val client = AppState.client
                    if (client != null && client.u()) {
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
                                val message = m_2(it.buildStatusPayload().toString().toByteArray())
                                message.a(1)
                                message.b(true)
                                // The topic gains a leading slash, so uuid "abc" becomes "/abc"
                                // and S receives "chat/abc/u". userTopic keeps the slashed form
                                // afterwards.
                                val qc = "/" + AppState.userTopic
                                AppState.userTopic = qc
                                client.S("chat${qc}/u")
                                client.y("chat/s", message)
                            } catch (e: l_2) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }
}
