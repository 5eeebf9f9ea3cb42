/*
 * Confirm on the terms dialog chooses the next screen from two Remote Config booleans, read at the
 * moment of confirming. Cancel does nothing.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import actions.TalkActionCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.activities.PreferActivity;
import us.belbenor.randomchat.livetalk.activities.TermsActivity;
import us.belbenor.randomchat.livetalk.activities.WhoActivity;

public final class TermsDialogCallback implements TalkActionCallback {
    public final TermsActivity activity;

    public TermsDialogCallback(TermsActivity termsActivity) {
        this.activity = termsActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        // "gender" takes priority: when true, WhoActivity opens whatever "choice" holds, and
        // "choice" is only read when "gender" is false. With gender false and choice true the user
        // goes to PreferActivity.
        boolean askGender = FirebaseRemoteConfig.getInstance().getBoolean("gender");
        Context context = this.activity;
        if (askGender) {
            context.startActivity(new Intent(context, WhoActivity.class));
        } else if (!FirebaseRemoteConfig.getInstance().getBoolean("choice")) {
            // Only this branch posts FinishAffinityRunnable, 500 ms later on the main thread. The
            // other branches start their screen and nothing else (who and prefer clear the stack).
            context.startActivity(new Intent(context, MainActivity.class));
            (new Handler(Looper.getMainLooper())).postDelayed(new FinishAffinityRunnable(this.activity), 500L);
        } else {
            context.startActivity(new Intent(context, PreferActivity.class));
        }

    }
}
