/*
 * Routes a click to one of five screens, picked by the integer action set at construction. Action
 * 0 toggles the microphone icon and flag on FaceCallActivity, and actions 1 and 2 open the
 * end-call dialog on the live face or voice call screen. Action 3 asks MainActivity for audio-call
 * permissions, and any other value runs the terms check. The target is cast to the screen its
 * action expects, so a mismatched pair throws ClassCastException on the first click. Each case
 * ends in return, so only one branch runs per click.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ads.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.CameraPreviewBinding;
import ui.binding.ActivityTermsBinding;
import app.interstitial.InterstitialAds;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.activities.TermsActivity;

public final class ActivityClickListener implements View.OnClickListener {

    /**
     * The screen the click acts on; its runtime class must match the action, because each case
     * casts it.
     */
    public final AppCompatActivity target;
    /**
     * Picks the case in onClick; any value other than 0 to 3, negative ones included, falls to the
     * terms check.
     */
    public final int action;

    public ActivityClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                FaceCallActivity activity = (FaceCallActivity) target;
                // Throws NullPointerException if the listener was built with a null target, since
                // the cast above lets null through.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Drawable micIcon = null;
                // The icon shows the state after the click: a mic that is on now gets ic_mic_off,
                // and the flag is flipped below.
                if (activity.micEnabled) {
                    CameraPreviewBinding binding = activity.binding;
                    if (binding == null) {
                        // A null binding means the views were never set up; this throws
                        // UninitializedPropertyAccessException, so the throw null after it is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    micIcon = AppUtilsKt.getDrawable(activity, R.drawable.ic_mic_off);
                    binding.micButton.setImageDrawable(micIcon);
                } else {
                    CameraPreviewBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    micIcon = AppUtilsKt.getDrawable(activity, R.drawable.ic_mic_on);
                    binding.micButton.setImageDrawable(micIcon);
                }
                // Flipped only after the icon is set, so a binding failure above leaves the flag
                // unchanged.
                activity.micEnabled = !activity.micEnabled;
                return;
            }
            case 3: {
                MainActivity.requestAudioCallPermissions((MainActivity) target);
                return;
            }
            case 2: {
                LiveVoiceCallActivity it = (LiveVoiceCallActivity) target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                it.showEndCallDialog();
                return;
            }
            case 1: {
                LiveFaceCallActivity it = (LiveFaceCallActivity) target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                it.showEndCallDialog();
                return;
            }
            default: {
                TermsActivity activity = (TermsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityTermsBinding termsBinding = activity.binding;
                if (termsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both boxes must be checked. If the age box is unchecked, the terms box is never
                // read and the toast shows.
                if (termsBinding.ageCheckBox.isChecked()) {
                    ActivityTermsBinding termsBinding2 = activity.binding;
                    if (termsBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (termsBinding2.termsCheckBox.isChecked()) {
                        SharedPreferences appPrefs = AppUtilsKt.getAppPrefs(activity);
                        SharedPreferences.Editor editor = appPrefs.edit();
                        // "terms" is stored as a boolean true.
                        editor.putBoolean("terms", true);
                        editor.apply();
                        // apply() updates the in-memory preferences at once and writes to disk
                        // later, so the acceptance is already recorded when the ad call starts.
                        InterstitialAds.showAd(activity, new TermsDialogCallback(activity), false);
                        return;
                    }
                }
                // Reached when either box is unchecked; nothing is saved in that case.
                AppUtilsKt.showToast(activity, "Please agree all terms.");
                return;
            }
        }
    }
}
