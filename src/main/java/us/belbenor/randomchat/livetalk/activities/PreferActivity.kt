package us.belbenor.randomchat.livetalk.activities

import ads.AppUtilsKt
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.CloseOrProceedClickListener
import app.callbacks.ToolbarActionListener
import binding.PreferBinding
import us.belbenor.randomchat.livetalk.R

/**
 * Onboarding: the gender the user wants to meet. Continue needs a pick, then opens the main screen
 * and clears the onboarding screens (CloseOrProceedClickListener action 3).
 */
class PreferActivity : AppCompatActivity() {
    lateinit var binding: PreferBinding

    @JvmField
    var hasChosen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ToolbarActionListener action 1 is the boy pick; the girl pick mirrors it.
        binding.boyImage.setOnClickListener(ToolbarActionListener(this, 1))
        binding.girlImage.setOnClickListener {
            hasChosen = true
            binding.girlImage.setImageDrawable(AppUtilsKt.getDrawable(this, R.drawable.ic_girl_selected))
            binding.boyImage.setImageDrawable(AppUtilsKt.getDrawable(this, R.drawable.ic_boy))
        }
        binding.continueButton.setOnClickListener(CloseOrProceedClickListener(3, this))
    }
}
