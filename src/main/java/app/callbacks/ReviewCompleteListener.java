package app.callbacks;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.gson.Gson;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import ads.AppUtilsKt;

/**
 * Stores "review_done" = true whenever a review flow (main or info screen) completes. The task passed in is only null-checked;
 * its outcome is never inspected.
 */
public final class ReviewCompleteListener implements OnCompleteListener<Void> {

    public final Activity activity;

    public ReviewCompleteListener(Activity activity) {
        this.activity = activity;
    }


    @Override
    public final void onComplete(Task<Void> task) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(task, "it");
        SharedPreferences appPrefs = AppUtilsKt.getAppPrefs(activity);

        Boolean valueOf = true;

        SharedPreferences.Editor editor = appPrefs.edit();

        // Because kClass is Boolean's KClass, it equals the KClass of Boolean.TYPE. The value is
        // therefore written with putBoolean.
        KClass<?> kClass = Reflection.getOrCreateKotlinClass(Boolean.class);
        String str = "review_done";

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
        // apply() persists in the background. A read from the same SharedPreferences right after
        // sees true immediately.
        editor.apply();


    }
}
