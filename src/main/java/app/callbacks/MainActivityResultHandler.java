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
 * Activity result callback for MainActivity. It always returns Unit.
 */
public final class MainActivityResultHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public MainActivityResultHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        AppUpdateInfo activityResult = (AppUpdateInfo) obj;
        MainActivity mainActivity = this.activity;
        // The timer starts only when an update is available and may be installed immediately. Any
        // other result does nothing.
        if (activityResult.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && activityResult.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            Intrinsics.checkNotNull(new MainActivityCountdownTimer(mainActivity, activityResult).start());
        }
        return Unit.INSTANCE;
    }
}
