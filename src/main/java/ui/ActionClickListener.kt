/*
 * Handles taps in two screens with one click listener, picking its behaviour from the integer
 * action given at construction. For action 1 it reads a saved "review_done" flag, then either
 * builds and shows a bottom-sheet rating dialog or starts the in-app review flow. The dialog path
 * stores its sheet, star views and star index on the InfoActivity, then hands that activity to a
 * delayed emoji runnable and a star timer. Any other action shows a themed report popup anchored
 * to the tapped view.
 */
package ui

import ads.AppUtilsKt
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.callbacks.InfoEmojiRunnable
import app.callbacks.InfoStarTimer
import app.callbacks.ReviewCompleteListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import menus.ReportMenuListener
import ui.binding.RateUsBinding
import us.belbenor.randomchat.livetalk.R
import us.belbenor.randomchat.livetalk.activities.InfoActivity
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity

/**
 * Dispatches on action: 1 opens the rating flow, and any other value opens the report menu. The target must have the type that its action casts to, or the click throws
 * ClassCastException.
 */
class ActionClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                val activity = target as InfoActivity
                val prefs = AppUtilsKt.getAppPrefs(activity)
                // The flag defaults to false when it was never saved, so a missing preference
                // leads to the review-flow branch, not the dialog.
                val done = prefs.getBoolean("review_done", false)

                if (done) {
                    // A sheet that is still showing is dismissed before the field is replaced, so
                    // the old dialog is not left on screen without a reference.
                    activity.bottomSheet?.takeIf { it.isShowing }?.dismiss()

                    // The layout is inflated with no parent and not attached; its root must be a
                    // ConstraintLayout, or the cast at binding time throws ClassCastException.
                    val rootView = activity.layoutInflater.inflate(R.layout.dialog_rate_us, null, false)

                    // Binding fails on the first required child view that is missing from the layout.
                    fun missingView(id: Int) = NullPointerException(
                        "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                    )

                    // A child that exists but has another type throws ClassCastException here, not
                    // the missing-view NullPointerException.
                    val btnRate = ViewBindings.findChildViewById<View>(rootView, R.id.btn_rate) as MaterialButton?
                        ?: throw missingView(R.id.btn_rate)
                    val imgEmoji = ViewBindings.findChildViewById<View>(rootView, R.id.img_emoji) as AppCompatImageView?
                        ?: throw missingView(R.id.img_emoji)
                    val imgStar1 = ViewBindings.findChildViewById<View>(rootView, R.id.img_star1) as AppCompatImageView?
                        ?: throw missingView(R.id.img_star1)
                    val imgStar2 = ViewBindings.findChildViewById<View>(rootView, R.id.img_star2) as AppCompatImageView?
                        ?: throw missingView(R.id.img_star2)
                    val imgStar3 = ViewBindings.findChildViewById<View>(rootView, R.id.img_star3) as AppCompatImageView?
                        ?: throw missingView(R.id.img_star3)
                    val imgStar4 = ViewBindings.findChildViewById<View>(rootView, R.id.img_star4) as AppCompatImageView?
                        ?: throw missingView(R.id.img_star4)
                    val imgStar5 = ViewBindings.findChildViewById<View>(rootView, R.id.img_star5) as AppCompatImageView?
                        ?: throw missingView(R.id.img_star5)
                    val txt1 = ViewBindings.findChildViewById<View>(rootView, R.id.txt1) as MaterialTextView?
                        ?: throw missingView(R.id.txt1)
                    val txt2 = ViewBindings.findChildViewById<View>(rootView, R.id.txt2) as MaterialTextView?
                        ?: throw missingView(R.id.txt2)

                    val binding = RateUsBinding(
                        rootView as ConstraintLayout,
                        btnRate,
                        imgEmoji,
                        imgStar1,
                        imgStar2,
                        imgStar3,
                        imgStar4,
                        imgStar5,
                        txt1,
                        txt2
                    )

                    activity.bottomSheet = BottomSheetDialog(activity).apply {
                        setContentView(binding.root)
                    }

                    activity.bottomSheet?.setCancelable(true)
                    // The five stars are stored in order, one to five, and are assigned before the
                    // emoji runnable and star timer are handed the activity.
                    activity.starViews = arrayOf<ImageView>(
                        binding.imgStar1,
                        binding.imgStar2,
                        binding.imgStar3,
                        binding.imgStar4,
                        binding.imgStar5
                    )

                    activity.bottomSheet?.show()
                    // The index is reset to 0 each time the dialog opens, so reopening starts
                    // again from the first star.
                    activity.starIndex = 0

                    // The same Animation instance is passed to both the delayed runnable and the
                    // timer.
                    val anim = AnimationUtils.loadAnimation(activity, R.anim.anim_star)
                    // The runnable is posted to the main thread and runs 350 ms later, while the
                    // timer's start() is called at once, before that delay ends.
                    Handler(Looper.getMainLooper()).postDelayed(
                        InfoEmojiRunnable(binding, activity, anim), 350
                    )
                    InfoStarTimer(activity, anim, binding).start()

                } else {
                    // When reviewInfo is null, this branch does nothing and the tap has no visible
                    // effect.
                    activity.reviewInfo?.let { info ->
                        activity.manager.launchReviewFlow(activity, info)
                            .addOnCompleteListener(ReviewCompleteListener(activity))
                    }
                }
            }

            else -> {
                val activity = target as UserTalkActivity
                // Wrapping the activity applies the CustomPopupMenu style to the popup instead of
                // the activity's own theme.
                val themed = ContextThemeWrapper(activity, R.style.CustomPopupMenu)
                // The popup is anchored to the tapped view; a null view throws
                // NullPointerException here.
                val popup = PopupMenu(themed, v!!)

                popup.menuInflater.inflate(R.menu.report_menu, popup.menu)
                // Menu item taps are passed to a ReportMenuListener that holds the same
                // UserTalkActivity.
                popup.setOnMenuItemClickListener(ReportMenuListener(activity))
                popup.show()
            }
        }
    }
}
