package us.belbenor.randomchat.livetalk.activities

import ads.AppUtilsKt
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.CloseInfoClickListener
import app.callbacks.InfoOrCallClickListener
import app.callbacks.InfoOrTalkClickListener
import app.callbacks.MultiActionClickListener
import app.callbacks.SwitchClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import review.ReviewFlowListener
import ui.ActionClickListener
import us.belbenor.randomchat.livetalk.R

/**
 * Info/settings: rate us (the Play review flow, or once that is done the own rating sheet), share,
 * privacy policy, terms, the store page; back closes.
 */
class InfoActivity : AppCompatActivity() {
    /** The rating sheet (dialog_rate_us) while it exists. */
    @JvmField
    var bottomSheet: BottomSheetDialog? = null

    /** The sheet's five stars, in order; starIndex is the next one the fill animation lights. */
    lateinit var starViews: Array<ImageView>

    @JvmField
    var starIndex = 0

    /** The stars the user tapped (1..5); 0 before any tap. */
    @JvmField
    var ratingValue = 0

    @JvmField
    var reviewInfo: ReviewInfo? = null
    lateinit var manager: ReviewManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)

        manager = ReviewManagerFactory.create(applicationContext ?: this)
        manager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(0, this))

        findViewById<View>(R.id.btn_back).setOnClickListener(CloseInfoClickListener(this))
        findViewById<View>(R.id.txt_rate).setOnClickListener(ActionClickListener(1, this))
        findViewById<View>(R.id.txt_share).setOnClickListener(MultiActionClickListener(0, this))
        findViewById<View>(R.id.txt_privacy).setOnClickListener(SwitchClickListener(1, this))
        findViewById<View>(R.id.txt_terms).setOnClickListener(InfoOrCallClickListener(this, 0))
        findViewById<View>(R.id.txt_update).setOnClickListener(InfoOrTalkClickListener(this, 0))
    }

    /** A rating below five stars ends on the sheet with a thank-you. */
    fun finishRating() {
        AppUtilsKt.showToast(this, "Thank you for your feedback!")
    }

    /** "Check for updates": the app's own store page. */
    fun onOptionClick() {
        AppUtilsKt.openPlayStore(this, packageName)
    }
}
