/*
 * Animates the five rating stars one at a time, then hands them over to user input. A 1500 ms
 * countdown ticks every 300 ms, and each tick fills the star at the activity's shared starIndex
 * and advances that index. onFinish schedules StarResetRunnable 300 ms later and attaches a
 * StarClickListener to every non-null star.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.ImageView;

import ads.AppUtilsKt;
import ui.binding.RateUsBinding;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.InfoActivity;

public final class InfoStarTimer extends CountDownTimer {
    public final InfoActivity activity;
    public final Animation animation;
    public final RateUsBinding binding;

    public InfoStarTimer(InfoActivity infoActivity, Animation animation, RateUsBinding rateUsBinding) {
        // 1500 / 300 gives about five ticks, one per star; the index guard in onTick absorbs any
        // extra tick.
        super(1500L, 300L);
        this.activity = infoActivity;
        this.animation = animation;
        this.binding = rateUsBinding;
    }

    // Fills the next star on each tick until all five are filled.
    @Override
    public void onTick(long millisUntilFinished) {
        // starIndex lives on the activity, and filling starts from whatever value it holds. Once
        // it reaches 5, further ticks do nothing.
        if (this.activity.starIndex < 5) {
            ImageView imageView = this.activity.starViews[this.activity.starIndex];
            if (imageView != null) {
                imageView.setImageDrawable(AppUtilsKt.getDrawable(this.activity, R.drawable.star_filled));
                imageView.startAnimation(this.animation);
            }
            InfoActivity infoActivity = this.activity;
            infoActivity.starIndex = infoActivity.starIndex + 1;
        }
    }

    @Override
    public void onFinish() {
        this.activity.getClass();
        new Handler(Looper.getMainLooper()).postDelayed(new StarResetRunnable(this.activity), 300L);
        for (int i = 0; i < 5; i++) {
            ImageView imageView = this.activity.starViews[i];
            if (imageView != null) {
                // Click listeners are attached only after the countdown ends, so taps during the
                // fill have no listener from this timer.
                imageView.setOnClickListener(new StarClickListener(this.activity, this.binding));
            }
        }
    }
}
