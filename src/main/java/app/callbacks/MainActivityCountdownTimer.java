/*
 * Waits two seconds, then starts an immediate in-app update flow for the update info captured at
 * construction, through MainActivity's update manager.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import us.belbenor.randomchat.livetalk.activities.MainActivity;

public final class MainActivityCountdownTimer extends CountDownTimer {
    public final MainActivity activity;
    public final AppUpdateInfo updateInfo;

    public MainActivityCountdownTimer(MainActivity activity, AppUpdateInfo updateInfo) {
        // 2000 ms in total with a tick every 1000 ms. onTick does nothing, so only onFinish has an
        // effect.
        super(2000, 1000);
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        AppUpdateManager manager = this.activity.appUpdateManager;
        // A null manager when the timer finishes skips the update silently.
        if (manager != null) {
            manager.startUpdateFlow(updateInfo, this.activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
        }
    }

}
