/*
 * All three inputs are fixed at construction, and the activity serves only as the context that
 * resolves the drawable. run touches views, so it has to execute on the main thread, for example
 * through a Handler on the main looper.
 */
package app.callbacks;

import android.view.animation.Animation;

import ads.AppUtilsKt;
import ui.binding.RateUsBinding;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.InfoActivity;

/**
 * Swaps the rating sheet's emoji view to the emoji drawable and animates it.
 */
public final class InfoEmojiRunnable implements Runnable {
    public final RateUsBinding binding;
    public final InfoActivity activity;
    public final Animation animation;

    public InfoEmojiRunnable(RateUsBinding rateUsBinding, InfoActivity infoActivity, Animation animation) {
        this.binding = rateUsBinding;
        this.activity = infoActivity;
        this.animation = animation;
    }

    @Override
    public void run() {
        RateUsBinding rateUsBinding = this.binding;
        rateUsBinding.emojiView.setImageDrawable(AppUtilsKt.getDrawable(this.activity, R.drawable.emoji));
        // The drawable is set before the animation starts, so the animation plays on the new emoji
        // and not on the previous image.
        rateUsBinding.emojiView.startAnimation(this.animation);
    }
}
