package app.callbacks;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import us.belbenor.randomchat.livetalk.activities.MainActivity;

/**
 * Success callback of MainActivity's app update info request. It always returns Unit.
 */
public final class MainActivityResultHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public MainActivityResultHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object result) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        // The timer starts only when an update is available and may be installed immediately. Any
        // other result does nothing.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            Intrinsics.checkNotNull(new MainActivityCountdownTimer(this.activity, appUpdateInfo).start());
        }
        return Unit.INSTANCE;
    }
}
