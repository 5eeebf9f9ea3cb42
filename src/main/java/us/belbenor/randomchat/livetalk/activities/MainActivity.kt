package us.belbenor.randomchat.livetalk.activities

import ads.SmallNativeAds
import ads2.appPrefs
import ads2.viewHidden
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.ActivityClickListener
import app.callbacks.ButtonClickListener
import app.callbacks.ChatMessageListener
import app.callbacks.DialogActionClickListener
import app.callbacks.MainActivityResultHandler
import app.callbacks.MainNavigationCallback
import app.callbacks.MultiActionClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.ReviewCompleteListener2
import app.callbacks.SwitchClickListener
import app.interstitial.InterstitialAds
import chat.ChatClickListener
import com.facebook.ads.NativeAdLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import connection.ConnectCallback
import java.util.UUID
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import review.ReviewFlowListener
import state.AppState
import ui.binding.ExitDialogBinding
import ui.binding.MainBinding
import us.belbenor.randomchat.livetalk.R

class MainActivity : h.d_2(), lh.c_2.a_2, lh.c_2.b_2 {
    private lateinit var binding: MainBinding
    var permissionMode: Int = 0
    private var startTime: Long = 0L

    //inapp update
    private var appUpdateManager: mb.b_2? = null
    var reviewInfo: qb.b_2? = null
    private lateinit var manager: qb.f_2


    /**
     * Used below API 33, where POST_NOTIFICATIONS cannot be requested.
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
     * Overwritten from preferences in onCreate before onResume reads it.
     */
    private var isFirstOpen = true

    @lh.a_2(123)
    private fun askPermissions() {
        // Check if we have all the permissions we need
        val permissionsGranted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            lh.c_2.a(this, *legacyPermissions)
        } else lh.c_2.a(this, *modernPermissions)

        // Once everything is granted the flow goes on through the interstitial with
        // MainNavigationCallback; otherwise the missing set is requested.
        if (permissionsGranted) {
            InterstitialAds.showAd(this@MainActivity, MainNavigationCallback(this@MainActivity), false)
        } else {
            // Same version split as the check above, so the request asks for exactly the set that
            // was checked.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                lh.c_2.c(
                    this@MainActivity,
                    *legacyPermissions
                )

            } else {
                lh.c_2.c(
                    this@MainActivity,
                    *modernPermissions
                )
            }
        }
    }

    override fun i(perms: List<String>) {
        // One entry in perms failing d() is enough to show the settings dialog, so the loop stops
        // at the first one.
        var showDialog = false
        mh.d_2.c(this).run {
            for (perm in perms) {
                if (!d(perm)) {
                    showDialog = true
                    break
                }
            }
        }
        if (showDialog) {
            val dialog = lh.b_2.b_3(this).a()
            val intent = Intent(dialog.A, AppSettingsDialogHolderActivity::class.java)
            intent.putExtra("extra_app_settings", dialog)
            // Only an Activity or h2.c_2 host can launch the settings screen; any other host
            // leaves the dialog unshown.
            val host = dialog.z
            if (host is Activity) {
                host.startActivityForResult(intent, dialog.x)
            } else if (host is h2.c_2) {
                host.startActivityForResult(intent, dialog.x)
            }
        }
    }

    override fun f() {

    }

    override fun g() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Every listed child must exist; the first missing one aborts with its resource name
        fun requireView(id: Int): View = ConnectCallback.findChildViewById(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )

        val adNative = requireView(R.id.ad_native) as MaterialCardView
        val admobNative = requireView(R.id.admob_native) as FrameLayout
        val btnSettings = requireView(R.id.btn_settings) as AppCompatImageButton
        val fbNative = requireView(R.id.fb_native) as NativeAdLayout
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
        // onResume measures the one-minute no-review window from this moment.
        startTime = System.currentTimeMillis()

        // The flag is read before it is written false, so only the first onCreate after install
        // sees true; every later launch sees false.
        isFirstOpen = appPrefs.getBoolean("first_open", true)
        appPrefs.edit().run {
            putBoolean("first_open", false)
            apply()
        }

        manager = qb.f_2(qb.i_2(applicationContext ?: this))
        val request = manager.requestReviewFlow()
        request.b(ReviewFlowListener(1, this))

        SmallNativeAds("MainActivity").run {
            showAd(this@MainActivity, binding.admobNative, binding.fbNative, binding.adNative)
        }

        // Each entry row is hidden when its flag from de.a_2 returns false.
        binding.loutAudioCall.viewHidden = !de.a_2.a().c("audioCall")
        binding.loutVideoCall.viewHidden = !de.a_2.a().c("videoCall")
        binding.loutChatRoom.viewHidden = !de.a_2.a().c("profile")


        // Shared update holder, created once per process
        val updateHolder = synchronized(mb.d_2::class.java) {
            if (mb.d_2.s == null) {
                mb.d_2.s = mb.m_2(q9.o_2(11, applicationContext ?: this))
            }
            mb.d_2.s
        }
        appUpdateManager = updateHolder.a.a_6() as mb.b_2?
        val appUpdateInfoTask = appUpdateManager?.b()
        appUpdateInfoTask?.q(MainActivityResultHandler(this))

        // On below line creating a random uuid.
        val uuid = UUID.randomUUID().toString()
        // On below line saving that uuid in shared prefs.
        appPrefs.edit().run {
            putString("uuid", uuid)
            apply()
        }


        binding.run {
            btnSettings.setOnClickListener(SwitchClickListener(3, this@MainActivity))
            loutAudioCall.setOnClickListener(NavigationClickListener(this@MainActivity, 3))
            loutVideoCall.setOnClickListener(ActivityClickListener(this@MainActivity, 3))
            loutChatRoom.setOnClickListener(ChatClickListener(4, this@MainActivity))
            loutChat.setOnClickListener(ButtonClickListener(3, this@MainActivity))

            this@MainActivity.y.b(
                object : c.h_2(true) {
                    // A new sheet is built on every back press; "no" and "yes" each get their own
                    // handler.
                    override fun a() {
                        val dialogBinding = ExitDialogBinding.inflate(layoutInflater)
                        val exitDialog = com.google.android.material.bottomsheet.b_2(this@MainActivity)
                        if (exitDialog.w == null) {
                            exitDialog.i()
                        }
                        exitDialog.w.E(3)
                        exitDialog.setContentView(dialogBinding.root)
                        exitDialog.setCancelable(true)

                        dialogBinding.noButton.setOnClickListener(MultiActionClickListener(1,exitDialog))
                        dialogBinding.yesText.setOnClickListener(DialogActionClickListener(exitDialog,0,this@MainActivity))
                        exitDialog.show()
                    }
                })
        }


    }

    override fun onResume() {
        super.onResume()

        appUpdateManager?.let { updateManager ->
            val appUpdateInfoTask = updateManager.b()

            appUpdateInfoTask?.q { appUpdateInfo: mb.a_2 ->
                if (appUpdateInfo.a == 3) {
                    appUpdateManager?.a(appUpdateInfo, this@MainActivity)
                }
            }
        }

        // No review prompt during the first minute of the very first launch
        if (isFirstOpen && (System.currentTimeMillis() - startTime) <= 60_000L) {
            return
        }

        // Nothing is launched while reviewInfo is null.
        reviewInfo?.let {
            val flow = manager.launchReviewFlow(this@MainActivity, it)
            flow.b(ReviewCompleteListener2(this@MainActivity))
        }

    }

    override fun onStart() {
        super.onStart()
        // A client is built only when none exists or u() returns false; otherwise the existing
        // client is kept across onStart calls.
        if (AppState.chatClient == null || AppState.chatClient?.u() == false) {
            AppState.chatClient = te.b_2(
                this,
                de.a_2.a().f("chatUrl"),
                appPrefs.getString("uuid", "") as String
            )
            val options = ah.j_2().apply {
                a(4)
                a = true
                c = true
            }

            try {
                AppState.chatClient?.a(options, null, ConnectCallback())
                AppState.chatClient?.let { client ->
                    val callbacks = client.D
                    // Clearing first leaves exactly one ChatMessageListener, bound to this
                    // activity, instead of piling one up per connect.
                    callbacks.clear()
                    callbacks.add(ChatMessageListener(this@MainActivity))
                }
            } catch (e: ah.l_2) {
                e.printStackTrace()
            }
        }
    }

    override fun q(list: ArrayList<*>) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 16061 reruns askPermissions.
        if (requestCode == 16061) {
            askPermissions()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        lh.c_2.b(
            requestCode,
            permissions,
            grantResults,
            this@MainActivity
        )
    }

    companion object {
        @JvmField
        val defaultMode = 0

        /**
         * permissionMode is set before askPermissions so the mode is already in place when the
         * permission flow continues.
         */
        @JvmStatic
        fun requestChatPermissions(activity: MainActivity) {
            activity.run {
                // Chat uses mode 2, audio call 0 and chat room 3.
                permissionMode = 2
                askPermissions()
            }
        }

        @JvmStatic
        fun requestAudioCallPermissions(activity: MainActivity) {
            activity.run {
                permissionMode = 0
                askPermissions()
            }
        }


        @JvmStatic
        fun requestChatRoomPermissions(activity: MainActivity) {
            activity.run {
                permissionMode = 3
                askPermissions()
            }
        }
    }



}
