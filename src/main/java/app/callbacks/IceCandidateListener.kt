/*
 * Feeds a call partner's ICE candidate, which arrives as a socket event, into the peer connection
 * of a live face or voice call activity, reading sdpMid, sdpMLineIndex and sdp from the first
 * event argument.
 */
package app.callbacks

import ads.assertValid
import io.socket.emitter.Emitter
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity

/**
 * Socket "candidate" of a live call: the partner's ICE candidate goes to the peer connection.
 * Kind 0 is LiveFaceCallActivity, 1 is LiveVoiceCallActivity.
 */
class IceCandidateListener(private val activity: Any, private val kind: Int) : Emitter.Listener {
    /**
     * The voice-call constructor fixes kind at 1.
     */
    constructor(activity: LiveVoiceCallActivity) : this(activity, 1)

    override fun call(vararg args: Any?) {
        // Kind 0 casts to the face activity, and every other kind casts to the voice activity.
        val peerConnection = if (kind == 0) (activity as LiveFaceCallActivity).peerConnection
        else (activity as LiveVoiceCallActivity).peerConnection
        try {
            val data = args[0] as JSONObject

            peerConnection?.addIceCandidate(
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
