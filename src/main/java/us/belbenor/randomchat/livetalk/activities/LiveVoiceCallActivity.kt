/*
 * Runs a one-to-one voice call over WebRTC, using a Socket.IO connection to exchange session
 * descriptions and ICE candidates. onCreate builds the screen, switches audio to communication
 * mode, creates the factory, audio track and stream, and shows a non-cancelable connecting dialog
 * with a timeout taken from remote config. It then builds the peer connection, registers handlers
 * from this activity for the createoffer, offer, answer, candidate and disconnect events, and
 * connects the socket. sdpObserver sends each locally created description as an offer or answer
 * depending on isCaller, and peerConnectionObserver forwards local candidates. When ICE reaches
 * CONNECTED, the observer cancels the wait timer, closes the dialog, picks an ad and starts the
 * call timer; releaseResources later tears the engine and socket down.
 */
package us.belbenor.randomchat.livetalk.activities

import ads.NativeAdLoader
import ads.SmallNativeAds
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.callbacks.ActionClickListener
import app.callbacks.ActivityClickListener
import app.callbacks.AnswerReceivedListener as AnswerListener
import app.callbacks.LiveVoiceWaitTimer as ConnectedCallTimer
import app.callbacks.CreateOfferListener
import app.callbacks.DisconnectListener
import app.callbacks.EndCallConfirmListener
import app.callbacks.IceCandidateListener
import app.callbacks.LiveVoiceCallTimer
import app.callbacks.LiveVoiceDismissListener
import app.callbacks.NavigationClickListener
import app.callbacks.OfferReceivedListener as OfferListener
import app.callbacks.VoiceMicClickListener
import capture.CallTimerTask
import com.airbnb.lottie.LottieAnimationView
import com.facebook.ads.NativeAdLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ui.binding.CallScreenBinding
import io.socket.client.IO
import io.socket.client.Socket
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import us.belbenor.randomchat.livetalk.R
import ads.AdConfig
import ads.assertValid as logInfo
import ads.setViewHidden
import ads.showView
import java.net.URISyntaxException

class LiveVoiceCallActivity : AppCompatActivity() {
    /**
     * Filled in onCreate from views looked up by hand; lateinit, so any access before onCreate
     * throws.
     */
    lateinit var binding: CallScreenBinding

    /**
     * Created in onCreate only after initializeAndroidGlobals; it makes the audio source, track,
     * stream and peer connection, and releaseResources disposes it last and clears it.
     */
    var peerConnectionFactory: PeerConnectionFactory? = null
    /**
     * Stream labelled "stream1" holding the single local audio track; it is added to the peer
     * connection and disposed on release.
     */
    var localStream: MediaStream? = null
    var audioSource: AudioSource? = null

    @JvmField
    var localAudioTrack: AudioTrack? = null

    /**
     * Set to communication mode with speakerphone on in onCreate and returned to normal mode in
     * releaseResources.
     */
    lateinit var audioManager: AudioManager

    /**
     * Non-cancelable dialog shown while no peer is connected; dismissed on the first CONNECTED ICE
     * state.
     */
    @JvmField var connectingDialog: AppCompatDialog? = null

    /**
     * Built with the remote-config timeout in milliseconds; cancelled and cleared once the call
     * connects.
     */
    @JvmField
    var connectTimer: LiveVoiceCallTimer? = null

    /**
     * Holds the CallTimerTask after it is posted to mainHandler on connect.
     */
    var timerTask: CallTimerTask? = null

    /**
     * Bound to the main looper, so every task posted here runs on the UI thread.
     */
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmField
    var alertDialog: AlertDialog? = null

    /**
     * True from creation until ICE first reports CONNECTED, then false.
     */
    @JvmField
    var isWaitingForPeer: Boolean = true

    @JvmField
    var micEnabled: Boolean = true

    @JvmField var bottomSheetDialog: BottomSheetDialog? = null

    var confirmDialog: AlertDialog? = null

    @JvmField
    var peerConnection: PeerConnection? = null

    @JvmField
    var isCallEnded = false
    /**
     * Stays null if IO.socket rejects the remote-config URL, because the exception is thrown
     * before assignment.
     */
    var signaling: Socket? = null

    /**
     * Read by sdpObserver when a description is created: true sends it on "offer", false on
     * "answer".
     */
    @JvmField
    var isCaller = false
    /**
     * Nullable so releaseResources can clear it before closing the connection; onCreate passes it
     * to createPeerConnection.
     */
    var peerConnectionObserver: PeerConnection.Observer? = object : PeerConnection.Observer {
        override fun onAddStream(mediaStream: MediaStream) {
        }

        override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
            logInfo("onSignalingChange:$signalingState")
        }

        // Only CONNECTED does work; every other state is just logged. The block runs again on each
        // transition into CONNECTED.
        override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
            if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                connectTimer?.cancel()
                connectTimer = null
                isWaitingForPeer = false
                if (!isFinishing && connectingDialog?.isShowing == true) {
                    connectingDialog?.dismiss()
                }
                // View changes and ad loading are launched on Dispatchers.Main, so they run on the
                // main thread whichever thread delivered the callback.
                CoroutineScope(Dispatchers.Main).launch {
                    val smallNativeEnabled = AdConfig.AdPolicy.isSmallNativeEnabled(
                        this@LiveVoiceCallActivity,
                        "LiveAudioCallActivity"
                    )
                    val nativeEnabled = AdConfig.AdPolicy.isNativeEnabled(
                        this@LiveVoiceCallActivity,
                        "LiveAudioCall1Activity"
                    )
                    // Both flags on: a coin flip picks one loader. Only the
                    // "LiveAudioCall1Activity" flag on: NativeAdLoader. Only the small-native flag on:
                    // SmallNativeAds. Neither: adNative stays hidden as set in onCreate.
                    if (smallNativeEnabled && nativeEnabled) {
                        binding.adNative.showView()
                        // Both placements allowed: pick one at random
                        if (!Random.nextBoolean()) {
                            NativeAdLoader("LiveAudioCall1Activity").showNativeAd(
                                this@LiveVoiceCallActivity,
                                binding.admobNative,
                                binding.fbNative,
                                binding.adNative
                            )
                        } else {
                            SmallNativeAds("LiveAudioCallActivity").showAd(
                                this@LiveVoiceCallActivity,
                                binding.admobNative,
                                binding.fbNative,
                                binding.adNative
                            )
                        }
                    } else if (!smallNativeEnabled) {
                        if (nativeEnabled) {
                            binding.adNative.showView()
                            NativeAdLoader("LiveAudioCall1Activity").showNativeAd(
                                this@LiveVoiceCallActivity,
                                binding.admobNative,
                                binding.fbNative,
                                binding.adNative
                            )
                        }
                    } else {
                        binding.adNative.showView()
                        SmallNativeAds("LiveAudioCallActivity").showAd(
                            this@LiveVoiceCallActivity,
                            binding.admobNative,
                            binding.fbNative,
                            binding.adNative
                        )
                    }
                    binding.lottie.showView()
                    binding.txtTimer.showView()
                    // Ref.LongRef wraps the 1000 ms interval in a mutable holder that
                    // CallTimerTask receives together with 4.
                    val interval = Ref.LongRef()
                    interval.element = 1000L
                    val task = CallTimerTask(this@LiveVoiceCallActivity, 4, interval)
                    timerTask = task
                    // Posted once; any repeat scheduling is left to the task itself.
                    mainHandler.post(task)
                    binding.txtWait.showView()
                    binding.btnCallEnd.setViewHidden(true)
                    ConnectedCallTimer(this@LiveVoiceCallActivity).start()
                }
                // Runs outside the coroutine, so one "live_audio_call" analytics event is logged
                // per CONNECTED transition, whether or not an ad is chosen.
                val firebaseAnalytics = FirebaseAnalytics.getInstance(this@LiveVoiceCallActivity)
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "live_audio_call")
                firebaseAnalytics.logEvent("live_audio_call", bundle)
            }
            logInfo("onIceConnectionChange:$iceConnectionState")
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
        }

        override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        }

        // Each local candidate is sent as JSON with sdpMid, sdpMLineIndex and sdp; on a
        // JSONException the stack trace is printed and that candidate is not sent.
        override fun onIceCandidate(iceCandidate: IceCandidate) {
            try {
                signaling!!.emit("candidate", JSONObject().apply {
                    put("sdpMid", iceCandidate.sdpMid)
                    put("sdpMLineIndex", iceCandidate.sdpMLineIndex)
                    put("sdp", iceCandidate.sdp)
                })
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onDataChannel(dataChannel: DataChannel) {
        }

        override fun onRenegotiationNeeded() {

        }

        override fun onRemoveStream(mediaStream: MediaStream) {
            logInfo("onRemoveStream: ")
        }
    }
    @JvmField
    val sdpObserver: SdpObserver = object : SdpObserver {
        // Sets the local description with this same observer, so onSetSuccess or onSetFailure
        // (both empty) follow. Then only the SDP text is sent; the event name tells the peer
        // whether it is an offer or an answer.
        override fun onCreateSuccess(sessionDescription: SessionDescription) {
            peerConnection?.setLocalDescription(this, sessionDescription)
            try {
                val payload = JSONObject()
                payload.put("sdp", sessionDescription.description)
                if (isCaller) {
                    signaling?.emit("offer", payload)
                } else {
                    signaling?.emit("answer", payload)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onSetSuccess() {
        }

        override fun onCreateFailure(error: String) {
        }

        override fun onSetFailure(error: String) {
        }
    }


    /**
     * Order matters: secure flag and layout first, then audio routing, then the WebRTC objects,
     * then the connecting dialog and timer, and finally the peer connection and socket, which need
     * localStream already built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prevent screenshots and screen recording of the call
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Bind the layout's views; a missing view fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_live_voice_call, null, false)
        val adNative = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.ad_native)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_native))
        val admobNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.admob_native)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.admob_native))
        val btnBack = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_back)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_back))
        val btnCallEnd = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_call_end)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_call_end))
        val btnMic = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_mic)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_mic))
        val btnReport = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_report)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_report))
        val fbNative = ViewBindings.findChildViewById<NativeAdLayout>(view, R.id.fb_native)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fb_native))
        val lottie = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lottie))
        // Only checked for presence; the view is not kept in the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.lout_end)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lout_end))
        val txtTimer = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txt_timer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txt_timer))
        val txtWait = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txt_wait)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txt_wait))
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = CallScreenBinding(
            root, adNative, admobNative, btnBack, btnCallEnd, btnMic,
            btnReport, fbNative, lottie, txtTimer, txtWait
        )
        setContentView(root)
        // The ad card stays hidden until the connect handler decides whether to show it.
        binding.adNative.setViewHidden(true)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = true


        // Must come before the factory constructor; the flags turn on audio, leave video off and
        // enable hardware acceleration.
        PeerConnectionFactory.initializeAndroidGlobals(this, true, false, true)
        peerConnectionFactory = PeerConnectionFactory()

        // Empty MediaConstraints means the source uses its default audio settings.
        audioSource = peerConnectionFactory!!.createAudioSource(MediaConstraints())
        localAudioTrack = peerConnectionFactory?.createAudioTrack("audio1", audioSource)
        localAudioTrack?.setEnabled(true)
        localStream = peerConnectionFactory?.createLocalMediaStream("stream1")
        localStream?.addTrack(localAudioTrack)

        binding.btnMic.setOnClickListener(VoiceMicClickListener(this, 0))
        binding.btnReport.setOnClickListener(ActionClickListener(this, 2))
        binding.btnCallEnd.setOnClickListener(ActivityClickListener(this, 2))
        binding.btnBack.setOnClickListener(NavigationClickListener(2, this))
        // On a fresh activity connectingDialog is null, so isShowing != true holds and the dialog
        // is built.
        if (connectingDialog?.isShowing != true) {
            connectingDialog = AppCompatDialog(this, 0)
            connectingDialog!!.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            connectingDialog?.setContentView(R.layout.dialog_connect)
            connectingDialog?.setCancelable(false)
            // Wrap-content size and a transparent background let the dialog_connect layout draw
            // its own frame.
            connectingDialog?.window!!.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            connectingDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            connectingDialog?.show()

            // Remote config stores seconds: "videoTimeOut" of 30 becomes 30, then 30 * 1000L =
            // 30000 ms for the timer. A missing key reads as 0, giving a 0 ms timer.
            val duration = FirebaseRemoteConfig.getInstance().getLong("videoTimeOut").toInt()
            connectTimer =
                LiveVoiceCallTimer(this@LiveVoiceCallActivity, duration * 1000L)
            connectTimer?.start()
        }
        // The public STUN server is listed first. The second server's URL, username and password
        // all come from the remote config.
        if (peerConnection == null) {
            val iceServers = ArrayList<PeerConnection.IceServer>()
            iceServers.add(PeerConnection.IceServer("stun:stun.l.google.com:19302"))
            iceServers.add(
                PeerConnection.IceServer(
                    FirebaseRemoteConfig.getInstance().getString("iceServer"),
                    FirebaseRemoteConfig.getInstance().getString("userName"),
                    FirebaseRemoteConfig.getInstance().getString("password")
                )
            )
            // The observer passed here is peerConnectionObserver, so candidate and state callbacks
            // reach the handlers above; adding localStream is what sends local audio to the peer.
            peerConnection =
                peerConnectionFactory?.createPeerConnection(
                    iceServers,
                    MediaConstraints(),
                    peerConnectionObserver
                )
            peerConnection?.addStream(localStream)
            try {
                // All handlers are registered before connect(), so events that arrive right after
                // connecting are not missed. A bad URL prints the URISyntaxException and leaves
                // signaling null.
                signaling = IO.socket(FirebaseRemoteConfig.getInstance().getString("audioCallUrl"))
                signaling!!.on("createoffer", CreateOfferListener(this, 1))
                signaling!!.on("offer", OfferListener(this, 1))
                signaling!!.on("answer", AnswerListener(this, 1))
                signaling!!.on("candidate", IceCandidateListener(this))
                signaling!!.on("disconnect", DisconnectListener(this))
                signaling?.connect()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        // Back always opens the end-call confirmation instead of finishing the activity directly.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showEndCallDialog()
            }
        })
    }

    /**
     * Tears down the call: detaches the observer, closes the connection, removes the stream and
     * track, disconnects the socket, then disposes each engine object and nulls its field, so a
     * second call skips them through the safe calls.
     */
    fun releaseResources() {
        try {
            peerConnection?.let {
                // Cleared before close so the observer field no longer refers to the callbacks
                // during and after shutdown.
                peerConnectionObserver = null
                it.close()
                it.removeStream(localStream)
            }
            localAudioTrack?.let { track ->
                localStream?.removeTrack(track)
            }

            signaling?.disconnect()
            signaling?.disconnect()

            // The engine's objects are freed, once each.
            peerConnection?.dispose()
            peerConnection = null
            localStream?.dispose()
            localStream = null
            audioSource?.dispose()
            audioSource = null
            peerConnectionFactory?.dispose()
            peerConnectionFactory = null
        } catch (e: Exception) {
            // Any exception in the teardown is logged with its message, and the steps after it in
            // this block are skipped.
            logInfo("endVideoCall: ${e.message}")
        }
        // Kept in its own try so the audio mode is reset even when the teardown above throws.
        try {
            audioManager.mode = AudioManager.MODE_NORMAL
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Opens FindAgainActivity with "feature" set to "audio_call", then finishes this activity so
     * back does not return to the ended call.
     */
    fun goToFindAgain() {
        val intent = Intent(this@LiveVoiceCallActivity, FindAgainActivity::class.java)
        intent.putExtra("feature", "audio_call")
        startActivity(intent)
        finish()
    }


    /**
     * Shows a Confirm dialog whose OK button uses EndCallConfirmListener and whose CANCEL button
     * uses LiveVoiceDismissListener.
     */
    fun showEndCallDialog() {
        // Returns early if the dialog is already showing, so repeated back presses do not stack
        // dialogs.
        if (confirmDialog?.isShowing == true) {
            return
        }
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle("Confirm").setMessage("Do you want to end audio call?")
        builder.setPositiveButton(
            "OK",
            EndCallConfirmListener(this@LiveVoiceCallActivity)
        ).setNegativeButton(
            "CANCEL", LiveVoiceDismissListener()
        )
        // Stored so the guard above can see whether it is still showing.
        confirmDialog = builder.create()
        confirmDialog?.show()
    }
}
