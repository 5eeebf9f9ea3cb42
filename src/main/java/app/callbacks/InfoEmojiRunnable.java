package app.callbacks;

import android.view.animation.Animation;

import ads.AppUtilsKt;
import ui.binding.SettingsBinding;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.InfoActivity;

/**
 * Swaps the settings icon to the emoji drawable and animates it.
 */
public final class InfoEmojiRunnable implements Runnable {
    public final SettingsBinding binding;
    public final InfoActivity activity;
    public final Animation animation;

    public InfoEmojiRunnable(SettingsBinding settingsBinding, InfoActivity infoActivity, Animation animation) {
        this.binding = settingsBinding;
        this.activity = infoActivity;
        this.animation = animation;
    }

    @Override
    public void run() {
        SettingsBinding settingsBinding = this.binding;
        settingsBinding.iconView.setImageDrawable(AppUtilsKt.getDrawable(this.activity, R.drawable.emoji));
        // The drawable is set first so the animation plays on the new image.
        settingsBinding.iconView.startAnimation(this.animation);
    }
}
