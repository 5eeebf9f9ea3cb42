package app.callbacks;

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
        mb.a_2 activityResult = (mb.a_2) obj;
        MainActivity mainActivity = this.activity;
        // The timer starts only when the result's a field is 2 and the lookup is non-null. Any
        // other result does nothing.
        if (activityResult.a == 2 && activityResult.a(mb.c_2.c()) != null) {
            Intrinsics.checkNotNull(new MainActivityCountdownTimer(mainActivity, activityResult).start());
        }
        return Unit.INSTANCE;
    }
}
