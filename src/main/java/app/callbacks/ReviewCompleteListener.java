package app.callbacks;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        SharedPreferences appPrefs = AppUtilsKt.getAppPrefs(activity);

        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putBoolean("review_done", true);
        // apply() persists in the background. A read from the same SharedPreferences right after
        // sees true immediately.
        editor.apply();


    }
}
