package capture;

import ads.AppUtilsKt;
import kotlin.jvm.internal.Ref;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * The live voice call's duration timer: shows the time since the call connected in txt_timer
 * (mm:ss, h:mm:ss past an hour) and runs again one interval later on the activity's main handler,
 * until the call's end removes the handler's callbacks. The interval is read on every run.
 */
public final class CallTimerTask implements Runnable {
    public final LiveVoiceCallActivity activity;
    public final Ref.LongRef interval;
    private long elapsed;

    /** kind is the caller's task number (4, the call timer); this class runs only that task. */
    public CallTimerTask(LiveVoiceCallActivity activity, int kind, Ref.LongRef interval) {
        this.activity = activity;
        this.interval = interval;
    }

    @Override
    public void run() {
        activity.binding.txtTimer.setText(AppUtilsKt.formatDurationText(String.valueOf(elapsed)));
        elapsed += interval.element;
        activity.mainHandler.postDelayed(this, interval.element);
    }
}
