/*
 * Serves as the app's home screen: it builds the view binding by hand, shows a native ad, hides
 * entry rows according to remote config flags and gives each row a click listener that receives
 * this activity. Camera, microphone and, on API 33 and later, notification permissions go through
 * EasyPermissions: the companion functions set permissionMode and then call askPermissions. Once
 * every permission is held, that method shows an interstitial ad with a navigation callback.
 * onStart creates or reuses the shared MQTT chat client in AppState, using the uuid saved in
 * onCreate. onResume continues in-progress immediate updates and, outside the first minute of the
 * first launch, launches a review flow once reviewInfo is set.
 */
package us.belbenor.randomchat.livetalk.activities

import ads.SmallNativeAds
import ads.appPrefs
import ads.viewHidden
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.callbacks.ActivityClickListener
import app.callbacks.ButtonClickListener
import app.callbacks.ChatMessageListener
import app.callbacks.DialogActionClickListener
import app.callbacks.MainActivityResultHandler
import app.callbacks.MainNavigationCallback
import app.callbacks.MultiActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.ReviewCompleteListener
import app.callbacks.SwitchClickListener
import app.interstitial.InterstitialAds
import chat.ChatClickListener
import com.facebook.ads.NativeAdLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import connection.ConnectCallback
import java.util.UUID
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import review.ReviewFlowListener
import state.AppState
import ui.binding.ExitDialogBinding
import ui.binding.MainBinding
import us.belbenor.randomchat.livetalk.R

/**
 * Acts as the EasyPermissions callback target, so onRequestPermissionsResult can forward results
 * here.
 */
class MainActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Assigned in onCreate before any use; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainBinding
    /**
     * Set to 2, 0 or 3 by the companion request functions just before askPermissions runs; it is
     * public so other classes can read it.
     */
    @JvmField
    var permissionMode: Int = 0
    /**
     * Taken right after setContentView in onCreate; onResume measures the one-minute review delay
     * from it.
     */
    private var startTime: Long = 0L

    //inapp update
    @JvmField var appUpdateManager: AppUpdateManager? = null
    /**
     * Public and assigned nowhere in this class; while it stays null, onResume never launches a
     * review.
     */
    @JvmField var reviewInfo: ReviewInfo? = null
    /**
     * Created in onCreate and used again in onResume to launch the review flow.
     */
    private lateinit var manager: ReviewManager


    /**
     * Used below API 33, where POST_NOTIFICATIONS is not a runtime permission and so is not
     * requested.
     */
    private val legacyPermissions = arrayOf(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.RECORD_AUDIO
    )

    private val modernPermissions = arrayOf(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.RECORD_AUDIO,
        android.Manifest.permission.POST_NOTIFICATIONS
    )

    /**
     * Read from prefs in onCreate; true only on the launch before "first_open" is first written as
     * false.
     */
    private var isFirstOpen = true

    /**
     * EasyPermissions calls this method again by itself once every permission for request code 123
     * has been granted.
     */
    @AfterPermissionGranted(123)
    private fun askPermissions() {
        // Check if we have all the permissions we need
        val permissionsGranted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            EasyPermissions.hasPermissions(this, *legacyPermissions)
        } else EasyPermissions.hasPermissions(this, *modernPermissions)

        // Granted path: the interstitial is shown with a MainNavigationCallback bound to this
        // activity, and the boolean passed is false.
        if (permissionsGranted) {
            InterstitialAds.showAd(this@MainActivity, MainNavigationCallback(this@MainActivity), false)
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Request code 123 matches the annotation, so a full grant runs this method again
                // and takes the branch above.
                EasyPermissions.requestPermissions(
                    this@MainActivity,
                    PERMISSION_RATIONALE, 123,
                    *legacyPermissions
                )

            } else {
                EasyPermissions.requestPermissions(
                    this@MainActivity,
                    PERMISSION_RATIONALE, 123,
                    *modernPermissions
                )
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // One permission denied for good (no rationale may be shown any more) is enough to show
        // the settings dialog; its result comes back to onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Its result comes back through the AppSettingsDialog request code, which
            // onActivityResult handles.
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Left empty; with no rationale callback logic, the request simply continues or stops.
     */
    override fun onRationaleAccepted(requestCode: Int) {

    }

    override fun onRationaleDenied(requestCode: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; root layout params come from setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Every listed child must exist; the first missing one aborts with its resource name
        fun requireView(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )

        // Each cast fixes the expected widget type; a layout with a different type throws
        // ClassCastException here.
        val adNative = requireView(R.id.ad_native) as MaterialCardView
        val admobNative = requireView(R.id.admob_native) as FrameLayout
        val btnSettings = requireView(R.id.btn_settings) as AppCompatImageButton
        val fbNative = requireView(R.id.fb_native) as NativeAdLayout
        // img1–img4, scroll and txt_title are only checked for presence and type and are not
        // stored in MainBinding.
        requireView(R.id.img1) as AppCompatImageView
        requireView(R.id.img2) as AppCompatImageView
        requireView(R.id.img3) as AppCompatImageView
        requireView(R.id.img4) as AppCompatImageView
        val loutAudioCall = requireView(R.id.lout_audio_call) as ConstraintLayout
        val loutChat = requireView(R.id.lout_chat) as ConstraintLayout
        val loutChatRoom = requireView(R.id.lout_chat_room) as ConstraintLayout
        val loutVideoCall = requireView(R.id.lout_video_call) as ConstraintLayout
        requireView(R.id.scroll) as ScrollView
        requireView(R.id.txt_title) as MaterialTextView
        val root = view as ConstraintLayout
        binding = MainBinding(
            root, adNative, admobNative, btnSettings, fbNative,
            loutAudioCall, loutChat, loutChatRoom, loutVideoCall
        )
        setContentView(root)
        startTime = System.currentTimeMillis()

        // The old value is read before false is written, so only the first launch ever sees true;
        // for example, install → true, every later onCreate → false.
        isFirstOpen = appPrefs.getBoolean("first_open", true)
        appPrefs.edit().run {
            putBoolean("first_open", false)
            apply()
        }

        // Falls back to the activity itself as the context if applicationContext is null.
        manager = ReviewManagerFactory.create(applicationContext ?: this)
        val request = manager.requestReviewFlow()
        // The review request is asynchronous; ReviewFlowListener receives the task result with the
        // value 1 and this activity.
        request.addOnCompleteListener(ReviewFlowListener(1, this))

        SmallNativeAds("MainActivity").run {
            // Passes the AdMob container, the Facebook layout and the card so the ad helper can
            // fill or hide them.
            showAd(this@MainActivity, binding.admobNative, binding.fbNative, binding.adNative)
        }

        // Each entry row is hidden when its remote config flag is false.
        binding.loutAudioCall.viewHidden = !FirebaseRemoteConfig.getInstance().getBoolean("audioCall")
        binding.loutVideoCall.viewHidden = !FirebaseRemoteConfig.getInstance().getBoolean("videoCall")
        binding.loutChatRoom.viewHidden = !FirebaseRemoteConfig.getInstance().getBoolean("profile")


        // Kept in a field so onResume can check the same manager for an update in progress.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext ?: this)
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        // The update info from the first check goes to MainActivityResultHandler, which receives
        // this activity.
        appUpdateInfoTask?.addOnSuccessListener { MainActivityResultHandler(this).invoke(it) }

        // On below line creating a random uuid.
        val uuid = UUID.randomUUID().toString()
        // On below line saving that uuid in shared prefs.
        appPrefs.edit().run {
            // Overwritten on every onCreate, so each new activity instance gives onStart a new
            // MQTT client id.
            putString("uuid", uuid)
            apply()
        }


        binding.run {
            // Each row's listener is given this activity together with its own number.
            btnSettings.setOnClickListener(SwitchClickListener(3, this@MainActivity))
            loutAudioCall.setOnClickListener(ButtonClickListener(this@MainActivity, 3))
            loutVideoCall.setOnClickListener(ActivityClickListener(this@MainActivity, 3))
            loutChatRoom.setOnClickListener(ChatClickListener(4, this@MainActivity))
            loutChat.setOnClickListener(NavigationClickListener(3, this@MainActivity))

            // Enabled from creation, so a back press always opens the exit sheet instead of
            // closing the activity.
            this@MainActivity.onBackPressedDispatcher.addCallback(
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        val dialogBinding = ExitDialogBinding.inflate(layoutInflater)
                        val exitDialog = BottomSheetDialog(this@MainActivity)
                        // Set to expanded so the whole sheet is visible at once rather than
                        // peeking.
                        exitDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        exitDialog.setContentView(dialogBinding.root)
                        exitDialog.setCancelable(true)

                        // "No" gets a handler holding only the dialog; "yes" gets one holding the
                        // dialog and this activity.
                        dialogBinding.noButton.setOnClickListener(MultiActionClickListener(1,exitDialog))
                        dialogBinding.yesText.setOnClickListener(DialogActionClickListener(exitDialog,0,this@MainActivity))
                        exitDialog.show()
                    }
                })
        }


    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so an immediate update that was left open is shown again.
        appUpdateManager?.let { updateManager ->
            val appUpdateInfoTask = updateManager.appUpdateInfo

            appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // An IMMEDIATE flow covers the screen until the update is done, matching the
                    // type that was started earlier.
                    appUpdateManager?.startUpdateFlow(appUpdateInfo, this@MainActivity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                }
            }
        }

        // No review prompt during the first minute of the very first launch
        if (isFirstOpen && (System.currentTimeMillis() - startTime) <= 60_000L) {
            // Example: on first launch a resume 30 000 ms after onCreate returns here, while one
            // at 61 000 ms falls through; the update check above still runs in either case.
            return
        }

        reviewInfo?.let {
            // Launched on every resume that gets this far while reviewInfo is set; the complete
            // listener receives this activity.
            val flow = manager.launchReviewFlow(this@MainActivity, it)
            flow.addOnCompleteListener(ReviewCompleteListener(this@MainActivity))
        }

    }

    override fun onStart() {
        super.onStart()
        // A client is built only when none exists or it is not connected; otherwise the existing
        // client is kept across onStart calls.
        if (AppState.chatClient == null || AppState.chatClient?.isConnected == false) {
            // The broker URI comes from remote config "chatUrl" and the client id is the uuid
            // onCreate saved.
            AppState.chatClient = MqttAndroidClient(
                this,
                FirebaseRemoteConfig.getInstance().getString("chatUrl"),
                appPrefs.getString("uuid", "") as String
            )
            val options = MqttConnectOptions().apply {
                mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1_1
                // A clean session means the broker keeps no subscriptions between connections;
                // automatic reconnect lets the client reconnect after a lost link on its own.
                isCleanSession = true
                isAutomaticReconnect = true
            }

            try {
                // Connecting is asynchronous; ConnectCallback reports the result, so isConnected
                // may still be false when onStart returns.
                AppState.chatClient?.connect(options, null, ConnectCallback())
                // setCallback replaces any earlier callback, so exactly one ChatMessageListener,
                // bound to this activity, is set instead of one piling up per connect.
                AppState.chatClient?.setCallback(ChatMessageListener(this@MainActivity))
            } catch (e: MqttException) {
                // A failed connect is only logged; the client stays in AppState while not
                // connected, so the next onStart builds a new one.
                e.printStackTrace()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The settings dialog's result reruns askPermissions.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            askPermissions()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarding lets EasyPermissions call the PermissionCallbacks here and rerun
        // askPermissions through its annotation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@MainActivity
        )
    }

    /**
     * Its request functions set permissionMode on the given activity before asking, so the mode is
     * set before any result comes back.
     */
    companion object {
        /**
         * Holds 0, the same mode that requestAudioCallPermissions sets.
         */
        @JvmField
        val defaultMode = 0

        /** The request's explanation, shown when a permission was denied once. */
        private const val PERMISSION_RATIONALE = "Camera and microphone access is needed for calls."

        @JvmStatic
        fun requestChatPermissions(activity: MainActivity) {
            activity.run {
                // Mode 2 is stored first, so askPermissions always runs with it set, whether
                // permissions are already held or not.
                permissionMode = 2
                askPermissions()
            }
        }

        @JvmStatic
        fun requestAudioCallPermissions(activity: MainActivity) {
            activity.run {
                // Mode 0, which equals defaultMode.
                permissionMode = 0
                askPermissions()
            }
        }


        @JvmStatic
        fun requestChatRoomPermissions(activity: MainActivity) {
            activity.run {
                // Mode 3 is stored before asking, just as in the other two functions.
                permissionMode = 3
                askPermissions()
            }
        }
    }



}
