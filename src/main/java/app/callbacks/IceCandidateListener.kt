package app.callbacks

import ads2.assertValid
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity

class IceCandidateListener(private val activity: LiveVoiceCallActivity) : ze.a_2.a_3 {
    override fun a(vararg args: Any?) {
        try {
            // A missing or wrongly typed key throws JSONException, which is only logged, so the
            // candidate is dropped.
            val data = args[0] as JSONObject

            // While there is no peer connection the candidate is discarded, not queued.
            activity.peerConnection?.addIceCandidate(
                IceCandidate(
                    data.getString("sdpMid"),
                    data.getInt("sdpMLineIndex"),
                    data.getString("sdp")
                )
            )

            assertValid(activity, "CANDIDATE: ")
        } catch (t: JSONException) {
            t.printStackTrace()
        }
    }
}
