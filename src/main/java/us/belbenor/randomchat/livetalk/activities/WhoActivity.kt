package us.belbenor.randomchat.livetalk.activities

import ads.AppUtilsKt
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ButtonClickListener
import app.callbacks.NavigationClickListener
import app.render.ActivityWhoBinding
import us.belbenor.randomchat.livetalk.R

/**
 * Onboarding: the user's own gender. Continue needs a pick and goes on through the interstitial
 * (NavigationClickListener's default branch, then WhoNavListener).
 */
class WhoActivity : AppCompatActivity() {
    lateinit var binding: ActivityWhoBinding

    @JvmField
    var genderSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ButtonClickListener's default branch is the male pick; the female pick mirrors it.
        binding.maleImage.setOnClickListener(ButtonClickListener(this, PICK))
        binding.femaleImage.setOnClickListener {
            genderSelected = true
            binding.femaleImage.setImageDrawable(AppUtilsKt.getDrawable(this, R.drawable.ic_female_selected))
            binding.maleImage.setImageDrawable(AppUtilsKt.getDrawable(this, R.drawable.ic_male))
        }
        binding.continueButton.setOnClickListener(NavigationClickListener(PICK, this))
    }

    companion object {
        /** Past the listeners' named actions: their default branches are this screen's. */
        private const val PICK = 6
    }
}
