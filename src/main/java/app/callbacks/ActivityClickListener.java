package app.callbacks;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.Set;

import ads.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import ui.binding.CameraPreviewBinding;
import ui.binding.ActivityTermsBinding;
import app.interstitial.InterstitialAds;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.activities.TermsActivity;

/**
 * The action value picks the branch, and target must be the activity type that branch casts to, or
 * a ClassCastException is thrown. 0 is FaceCallActivity mic, 1 is LiveFaceCallActivity, 2 is
 * LiveVoiceCallActivity, 3 is MainActivity, and any other value is TermsActivity.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final AppCompatActivity target;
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
                int value = FaceCallActivity.ID;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Drawable drawableEnd2 = null;
                // The icon shows the state the flag will have after the flip below. If the mic is
                // on now, it gets ic_mic_off.
                if (activity.micEnabled) {
                    CameraPreviewBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    drawableEnd2 = AppUtilsKt.getDrawable(activity, R.drawable.ic_mic_off);
                    binding2.micButton.setImageDrawable(drawableEnd2);
                } else {
                    CameraPreviewBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    drawableEnd2 = AppUtilsKt.getDrawable(activity, R.drawable.ic_mic_on);
                    binding2.micButton.setImageDrawable(drawableEnd2);
                }
                // The flag flips only after the icon is set. If binding is unset, the exception
                // leaves micEnabled unchanged.
                activity.micEnabled = !activity.micEnabled;
                return;
            }
            case 3: {
                MainActivity.requestAudioCallPermissions((MainActivity) target);
                return;
            }
            case 2: {
                LiveVoiceCallActivity it = (LiveVoiceCallActivity) target;
                int code = LiveVoiceCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(it, "this$0");
                it.showEndCallDialog();
                return;
            }
            case 1: {
                LiveFaceCallActivity it = (LiveFaceCallActivity) target;
                int code = LiveFaceCallActivity.defaultCode;
                Intrinsics.checkNotNullParameter(it, "this$0");
                it.showEndCallDialog();
                return;
            }
            // The terms are saved only when both the age and terms boxes are checked. Any other
            // combination falls through to the toast.
            default: {
                TermsActivity activity = (TermsActivity) target;
                int id = TermsActivity.ID;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityTermsBinding termsBinding = activity.binding;
                if (termsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (termsBinding.ageCheckBox.isChecked()) {
                    ActivityTermsBinding termsBinding2 = activity.binding;
                    if (termsBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (termsBinding2.termsCheckBox.isChecked()) {
                        SharedPreferences appPrefs = AppUtilsKt.getAppPrefs(activity);
                        Boolean valueOf = true;
                        SharedPreferences.Editor editor = appPrefs.edit();
                        // kClass is always Boolean's KClass. It compares equal to the KClass of
                        // Boolean.TYPE, so the first branch runs and stores "terms" as a boolean
                        // true.
                        KClass<?> kClass = Reflection.getOrCreateKotlinClass(Boolean.class);
                        String str = "terms";
                        if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                            editor.putBoolean(str, ((Boolean) valueOf).booleanValue());
                        } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
                            editor.putFloat(str, (Float) (Object) valueOf);
                        } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
                            editor.putInt(str, (Integer) (Object) valueOf);
                        } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                            editor.putLong(str, (Long) (Object) valueOf);
                        } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(String.class))) {
                            editor.putString(str, (String) (Object) valueOf);
                        } else if (((Object) valueOf) instanceof Set) {
                            editor.putStringSet(str, (Set<String>) (Object) valueOf);
                        } else {
                            String jv = new Gson().toJson(valueOf);
                            editor.putString(str, (jv));
                        }
                        // apply() writes in the background, so the ad flow starts without waiting
                        // for the preference to reach disk.
                        editor.apply();
                        // TermsDialogCallback is handed over to run once the ad flow is done.
                        InterstitialAds.showAd(activity, new TermsDialogCallback(activity), false);
                        return;
                    }
                }
                // Reached when either checkbox is unchecked. Nothing is stored in that case.
                AppUtilsKt.showToast(activity, "Please agree all terms.");
                return;
            }
        }
    }
}
