/*
 * Runs a one-to-one live video call over WebRTC, with signaling carried on a socket.io connection.
 * onCreate builds local camera and microphone tracks into one stream and sets up the local and
 * remote renderers on a GL surface. It then shows a waiting dialog guarded by a timeout timer,
 * creates the peer connection with ICE servers, and connects signaling with listeners for offers,
 * answers, candidates and disconnects. sdpObserver sends each created description as "offer" or
 * "answer" depending on isCaller, and peerObserver sends local ICE candidates; the first CONNECTED
 * state cancels the timeout and swaps the waiting UI. releaseCall tears all of this down, and
 * showEndCallAd with openFindAgain leads on to FindAgainActivity.
 */
package us.belbenor.randomchat.livetalk.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.AppState
import tasks.TaskRunner
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.CameraEnumerationAndroid
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoCapturerAndroid
import org.webrtc.VideoRenderer
import org.webrtc.VideoRendererGui
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import ui.binding.VideoRendererBinding
import signaling.DisconnectTask
import signaling.ConnectTask
import io.socket.client.IO
import io.socket.client.Socket
import app.callbacks.ActionClickListener
import app.callbacks.ActivityClickListener
import app.callbacks.AnswerReceivedListener
import app.callbacks.DisconnectListener
import app.callbacks.FaceCallWaitTimer
import app.callbacks.IceCandidateListener
import app.callbacks.LiveFaceDismissListener
import app.callbacks.LiveFaceEndListener
import app.callbacks.MicToggleClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.NotFoundCountdownTimer
import app.callbacks.CreateOfferListener
import app.callbacks.OfferReceivedListener
import app.callbacks.ToolbarActionListener
import app.interstitial.InterstitialAds
import ads.assertValid
import ads.setViewHidden
import ads.showView
import actions.TalkActionCallback
import us.belbenor.randomchat.livetalk.R
import java.net.URISyntaxException

class LiveFaceCallActivity : AppCompatActivity() {

    /**
     * Built by hand in onCreate; peerObserver's CONNECTED branch reads its views, so it must be
     * set before the peer connection exists.
     */
    lateinit var binding: VideoRendererBinding

    /**
     * Created in onCreate and used for every source, track, stream and the connection; releaseCall
     * disposes it and sets it to null.
     */
    var factory: PeerConnectionFactory? = null
    @JvmField
    var peerConnection: PeerConnection? = null
    var localMediaStream: MediaStream? = null
    var remoteVideoRenderer: VideoRenderer? = null
    var localVideoRenderer: VideoRenderer? = null
    var signalingClient: Socket? = null
    /**
     * Chooses whether sdpObserver emits a created description as "offer" (true) or "answer"
     * (false).
     */
    @JvmField
    var isCaller = false
    var videoTrack: VideoTrack? = null
    @JvmField
    var audioTrack: AudioTrack? = null
    /**
     * Started in onCreate only when the waiting dialog is created, and cancelled and cleared on
     * the first CONNECTED report so the not-found path no longer fires.
     */
    @JvmField
    var callTimeoutTimer: CountDownTimer? = null
    /** Set once this side ends the call (end, not found, partner gone). */
    @JvmField var isCallEnded = false
    lateinit var audioManager: AudioManager
    @JvmField
    var videoCapturer: VideoCapturerAndroid? = null
    @JvmField
    var exitDialog: AlertDialog? = null
    @JvmField
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Kept so showEndCallDialog can refuse to stack a second confirmation over a visible one.
     */
    var callEndDialog: AlertDialog? = null
    /**
     * The blocking "connecting" dialog; it is not cancelable, so it stays until CONNECTED
     * dismisses it.
     */
    @JvmField var talkSearchDialog: AppCompatDialog? = null
    @JvmField var micEnabled = true

    companion object {
        @JvmField
        val defaultCode = 0
    }


    /**
     * Only one confirmation is shown at a time. OK hands the activity to LiveFaceEndListener, and
     * CANCEL only dismisses the dialog.
     */
    fun showEndCallDialog() {
        if (callEndDialog != null && callEndDialog!!.isShowing) {
            return
        }
        val dialogBuilder = MaterialAlertDialogBuilder(this)

        dialogBuilder.setTitle("Confirm")
        dialogBuilder.setMessage("Do you want to end video call?")
        dialogBuilder.setPositiveButton(
            "OK",
            LiveFaceEndListener(this)
        )

        dialogBuilder.setNegativeButton(
            "CANCEL",
            LiveFaceDismissListener()
        )
        callEndDialog = dialogBuilder.create()
        callEndDialog!!.show()
    }

    /**
     * Uses two try blocks, so the audio mode is restored even when the engine teardown throws
     * partway through.
     */
    fun releaseCall() {

        try {
            peerConnection?.apply {
                peerObserver = null
                close()
                removeStream(localMediaStream)
            }

            // Local tracks are detached from the stream before the connection and factory are
            // disposed further down.
            audioTrack?.let { at ->
                localMediaStream?.removeTrack(at)
            }

            videoTrack?.let { vt ->
                localMediaStream?.removeTrack(vt)
            }

            localVideoRenderer?.let { lr ->
                videoTrack?.removeRenderer(lr)
            }

            signalingClient?.apply {
                TaskRunner.execute(DisconnectTask(this))
            }

            signalingClient?.apply {
                TaskRunner.execute(DisconnectTask(this))
            }

            // The engine's objects are freed: the connection, the camera's capturer and the
            // factory. The connection and the factory are cleared, so a second teardown skips them.
            peerConnection?.dispose()
            peerConnection = null
            videoCapturer?.dispose()
            factory?.dispose()
            factory = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Undoes the MODE_IN_COMMUNICATION set in onCreate; audioManager is lateinit, so this
            // throws if onCreate never got that far, and the catch absorbs it.
            audioManager.mode = AudioManager.MODE_NORMAL
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True from launch until ICE first reports CONNECTED.
     */
    @JvmField
    var isWaitingForConnection = true

    /**
     * Passed to createPeerConnection in onCreate; its callbacks drive the connected UI, render the
     * remote stream and forward local candidates to signaling.
     */
    var peerObserver: PeerConnection.Observer? = object : PeerConnection.Observer {
        override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
            assertValid("onSignalingChange:$signalingState")
        }

        override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {

            // CONNECTED can be reported more than once per call, and each report adds to
            // liveCallCount.
            if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {

                ++AppState.liveCallCount

                // Stops the not-found countdown started in onCreate, so a connected call is not
                // ended by the search timeout.
                callTimeoutTimer?.cancel()
                callTimeoutTimer = null
                isWaitingForConnection = false

                // Skipped while the activity is finishing, so no dismissal is attempted on a
                // window that is going away.
                if (!isFinishing && talkSearchDialog?.isShowing == true) {
                    talkSearchDialog?.dismiss()
                }

                val bundle = Bundle()
                bundle.putString(
                    FirebaseAnalytics.Param.ITEM_NAME,
                    "live_video_call"
                )
                FirebaseAnalytics.getInstance(this@LiveFaceCallActivity)
                    .logEvent("live_video_call", bundle)


                // Engine callbacks can arrive off the main thread, so the view changes and the
                // timer start are launched on Dispatchers.Main.
                CoroutineScope(Dispatchers.Main).launch {
                    showView(binding.txtWait)
                    setViewHidden(binding.btnCallEnd, true)
                    val timer = FaceCallWaitTimer(this@LiveFaceCallActivity)
                    timer.start()
                }

            }

            assertValid("onIceConnectionChange:$iceConnectionState")
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
        }

        override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {

        }

        override fun onAddStream(mediaStream: MediaStream) {
            // Only the first video track of the remote stream is attached, and it is drawn by the
            // full-surface renderer made in onCreate.
            mediaStream.videoTracks.first.addRenderer(remoteVideoRenderer)
        }

        override fun onRemoveStream(mediaStream: MediaStream) {
            assertValid("onRemoveStream: ")
        }

        override fun onDataChannel(dataChannel: DataChannel) {
        }

        override fun onRenegotiationNeeded() {
        }

        // Each gathered local candidate is sent as a "candidate" event whose JSON holds sdpMid,
        // sdpMLineIndex and sdp, so the peer can rebuild an IceCandidate from it.
        override fun onIceCandidate(iceCandidate: IceCandidate) {
            try {
                val message = JSONObject()
                message.put("sdpMid", iceCandidate.sdpMid)
                message.put("sdpMLineIndex", iceCandidate.sdpMLineIndex)
                message.put("sdp", iceCandidate.sdp)
                signalingClient?.emit("candidate", message)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles offers and answers created on the peer connection. Set success and both failure
     * callbacks are empty, so a failed create or set is never reported.
     */
    @JvmField
    val sdpObserver = object : SdpObserver {
        override fun onCreateSuccess(desc: SessionDescription) {
            // The same observer is passed again, so completing this set lands in the empty
            // onSetSuccess or onSetFailure, not back in onCreateSuccess.
            peerConnection?.setLocalDescription(this, desc)
            try {
                val message = JSONObject()
                val sdp = desc.description


                message.put("sdp", sdp)
                if (isCaller) {
                    signalingClient?.emit("offer", message)
                } else {
                    signalingClient?.emit("answer", message)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the call window out of screenshots, screen recording and non-secure
        // displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Every view of the layout is required; a missing one is reported by its resource name
        val view: View = layoutInflater.inflate(R.layout.activity_live_face_call, null, false)
        // Returns Nothing, so each "?:" below leaves a non-null view or throws with the readable
        // resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnBack = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_back)
            ?: missingView(R.id.btn_back)
        val btnCallEnd = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_call_end)
            ?: missingView(R.id.btn_call_end)
        val btnCameraSwitch = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_camera_switch)
            ?: missingView(R.id.btn_camera_switch)
        val btnInfo = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_info)
            ?: missingView(R.id.btn_info)
        val btnMic = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_mic)
            ?: missingView(R.id.btn_mic)
        // lout_call is only checked for presence; it is not passed into the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.lout_call) == null) {
            missingView(R.id.lout_call)
        }
        val txtWait = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txt_wait)
            ?: missingView(R.id.txt_wait)
        val videoView = ViewBindings.findChildViewById<GLSurfaceView>(view, R.id.video_view)
            ?: missingView(R.id.video_view)

        // The layout's root must be a ConstraintLayout, otherwise this cast throws.
        val root = view as ConstraintLayout
        binding = VideoRendererBinding(root, btnBack, btnCallEnd, btnCameraSwitch, btnInfo, btnMic, txtWait, videoView)
        setContentView(root)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Communication mode with speakerphone on sends call audio to the loudspeaker; releaseCall
        // puts the mode back to normal.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = true
        PeerConnectionFactory.initializeAndroidGlobals(this, true, true, true)
        factory = PeerConnectionFactory()
        // Uses the front-facing camera.
        videoCapturer = VideoCapturerAndroid.create(CameraEnumerationAndroid.getNameOfFrontFacingDevice(), null)
        val videoConstraints = MediaConstraints()
        val videoSource: VideoSource? = factory?.createVideoSource(videoCapturer, videoConstraints)

        videoTrack = factory?.createVideoTrack("video1", videoSource)
        videoTrack?.setEnabled(true)

        val audioConstraints = MediaConstraints()
        val audioSource: AudioSource? = factory?.createAudioSource(audioConstraints)
        audioTrack = factory?.createAudioTrack("audio1", audioSource)
        audioTrack?.setEnabled(true)

        localMediaStream = factory?.createLocalMediaStream("stream1")
        localMediaStream?.addTrack(videoTrack)
        localMediaStream?.addTrack(audioTrack)

        VideoRendererGui.setView(binding.videoView, null)

        try {
            // Positions are percentages of the GL surface: the remote view fills 0..100 on both
            // axes, and the local preview spans x 70..98 and y 70..94, an inset near the
            // bottom-right corner.
            remoteVideoRenderer = VideoRendererGui.createGui(
                0, 0, 100, 100, RendererCommon.ScalingType.SCALE_ASPECT_FILL, true
            )

            localVideoRenderer = VideoRendererGui.createGui(
                70, 70, 28, 24, RendererCommon.ScalingType.SCALE_ASPECT_FILL, true
            )

            videoTrack?.addRenderer(localVideoRenderer)
        }catch (e : Exception){
            e.printStackTrace()
        }

        binding.btnMic.setOnClickListener(MicToggleClickListener(this, 0))

        binding.btnInfo.setOnClickListener(ToolbarActionListener(this, 0))

        binding.btnCameraSwitch.setOnClickListener(ActionClickListener(this, 1))

        binding.btnCallEnd.setOnClickListener(ActivityClickListener(this, 1))

        binding.btnBack.setOnClickListener(NavigationClickListener(1, this))

        // A new waiting dialog and timeout are made only if none is already showing.
        if (talkSearchDialog == null || !talkSearchDialog!!.isShowing) {
            talkSearchDialog = AppCompatDialog(this, 0)
            talkSearchDialog!!.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            talkSearchDialog?.setContentView(R.layout.dialog_connect)
            talkSearchDialog?.setCancelable(false)
            val window: Window = talkSearchDialog?.window!!
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            talkSearchDialog?.show()

            // The remote-config value is in seconds: for example 30 becomes 30 * 1000L = 30000 ms
            // for NotFoundCountdownTimer.
            val timeout = FirebaseRemoteConfig.getInstance().getLong("videoTimeOut")
            val delayedTime = timeout.toInt()
            val sleepTime = delayedTime * 1000L

            callTimeoutTimer = NotFoundCountdownTimer(sleepTime, this).start()
        }

        // Guards against building a second connection and socket while one is already held.
        if (peerConnection == null) {

            val iceServers = java.util.ArrayList<PeerConnection.IceServer>()

            // A public STUN server is always included, and a second server with username and
            // password is read from remote config.
            iceServers.add(PeerConnection.IceServer("stun:stun.l.google.com:19302"))

            val iceServerUrl = FirebaseRemoteConfig.getInstance().getString("iceServer")
            val iceUserName = FirebaseRemoteConfig.getInstance().getString("userName")
            val icePassword = FirebaseRemoteConfig.getInstance().getString("password")
            iceServers.add(PeerConnection.IceServer(iceServerUrl,iceUserName,icePassword))

            // The local stream is added right after creation, so any offer or answer made later
            // carries both tracks.
            peerConnection = factory?.createPeerConnection(iceServers, MediaConstraints(), peerObserver)
            peerConnection?.addStream(localMediaStream)

            try {
                val videoCallUrl = FirebaseRemoteConfig.getInstance().getString("videoCallUrl")
                // A malformed URL throws URISyntaxException, which is caught and printed;
                // signalingClient then stays null and no call can be signaled.
                signalingClient = IO.socket(videoCallUrl)
                signalingClient?.apply {
                    on("createoffer", CreateOfferListener(this@LiveFaceCallActivity))
                    on("offer", OfferReceivedListener(this@LiveFaceCallActivity))
                    on("answer", AnswerReceivedListener(this@LiveFaceCallActivity, 0))
                    on("candidate", IceCandidateListener(this@LiveFaceCallActivity, 0))
                    on("disconnect", DisconnectListener(this@LiveFaceCallActivity, 0))
                }
                // All listeners are registered before connecting, so no early server event arrives
                // without a handler.
                signalingClient?.apply{
                    TaskRunner.execute(ConnectTask(this))
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        // Back never leaves the call directly; it routes through the end-call confirmation.
        val backPressedCallback = object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {

                showEndCallDialog()
            }
        }
        onBackPressedDispatcher.addCallback(backPressedCallback)

    }


    /**
     * When vCallEndAd is on, an ad is shown once callCount reaches vCallAdCount, and the counter
     * is then reset. With a count of 3, calls step callCount 0→1→2→3 with no ad, and the fourth
     * call shows the ad and resets it to 0; a count of 0 shows the ad every time. When the flag is
     * off, showAd is called with false. In every branch, only onConfirm continues to
     * openFindAgain, and onCancel does nothing.
     */
    fun showEndCallAd() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("vCallEndAd")) {

            val count = FirebaseRemoteConfig.getInstance().getLong("vCallAdCount").toInt()
            if (count == 0 || count == AppState.callCount) {
                AppState.callCount = 0
                InterstitialAds.showAd(this, object : TalkActionCallback {
                    override fun onCancel() {

                    }

                    override fun onConfirm() {
                        openFindAgain()
                    }
                }, true)
            } else {
                AppState.callCount += 1
                openFindAgain()
            }
        } else {
            InterstitialAds.showAd(this, object : TalkActionCallback {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    openFindAgain()
                }
            }, false)
        }
    }

    /**
     * Tags the next screen with feature "video_call" and finishes this activity, so back from
     * FindAgainActivity does not return to an ended call.
     */
    fun openFindAgain() {
        val talkEndIntent = Intent(this, FindAgainActivity::class.java)
        talkEndIntent.putExtra("feature", "video_call")
        startActivity(talkEndIntent)
        finish()
    }
}
