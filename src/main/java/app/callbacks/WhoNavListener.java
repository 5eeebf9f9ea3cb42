/*
 * Decides where the who screen goes after confirmation, based on the remote config boolean choice.
 * When it is true, PreferActivity opens and the who screen stays in the back stack. Otherwise
 * MainActivity opens, and 500 ms later FinishAffinityRunnable closes the who screen and the
 * activities below it that share its affinity.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import actions.TalkActionCallback;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.activities.PreferActivity;
import us.belbenor.randomchat.livetalk.activities.WhoActivity;

public final class WhoNavListener implements TalkActionCallback {
    public final WhoActivity activity;

    public WhoNavListener(WhoActivity activity) {
        this.activity = activity;
    }

    @Override // actions.TalkActionCallback
    public void onConfirm() {
        // getBoolean yields false when no value is set for the key, which takes the MainActivity
        // path.
        if (FirebaseRemoteConfig.getInstance().getBoolean("choice")) {
            this.activity.startActivity(new Intent(this.activity, PreferActivity.class));
            return;
        }
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        new Handler(Looper.getMainLooper()).postDelayed(new FinishAffinityRunnable(this.activity), 500L);
    }

    @Override // actions.TalkActionCallback
    public void onCancel() {
    }
}
