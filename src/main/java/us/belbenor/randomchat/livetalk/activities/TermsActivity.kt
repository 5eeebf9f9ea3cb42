package us.belbenor.randomchat.livetalk.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ActivityClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.TermsExitClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.binding.ActivityTermsBinding
import ui.binding.ExitDialogBinding

/**
 * First-launch terms: both boxes checked, Accept stores "terms" and goes on through the
 * interstitial (ActivityClickListener's default branch, then TermsDialogCallback). Back offers to
 * leave the app on the exit sheet.
 */
class TermsActivity : AppCompatActivity() {
    lateinit var binding: ActivityTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.acceptButton.setOnClickListener(ActivityClickListener(this, ACCEPT))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val dialogBinding = ExitDialogBinding.inflate(layoutInflater)
                BottomSheetDialog(this@TermsActivity).run {
                    setContentView(dialogBinding.root)
                    setCancelable(true)
                    dialogBinding.noButton.setOnClickListener(NavigationClickListener(4, this))
                    dialogBinding.yesText.setOnClickListener(TermsExitClickListener(this, this@TermsActivity))
                    show()
                }
            }
        })
    }

    companion object {
        /** Any ActivityClickListener action past its named ones is the terms Accept. */
        private const val ACCEPT = 4
    }
}
