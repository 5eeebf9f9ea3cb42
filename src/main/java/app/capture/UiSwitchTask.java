package app.capture;

import android.os.Handler;

import ui.binding.VoiceCallBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ads.AppUtilsKt;

import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

/**
 * The recorded voice call's duration timer: receiver is the VoiceCallActivity, payload the elapsed
 * time (Ref.LongRef, ms); each run shows it and posts itself again a second later.
 */
public final class UiSwitchTask implements Runnable {

    public final int kind;

    public final Object receiver;

    public final Object payload;

    public UiSwitchTask(Object receiver, int kind, Object payload) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                {
                    VoiceCallActivity activity = (VoiceCallActivity) receiver;
                    Ref.LongRef count = (Ref.LongRef) payload;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The check throws if the captured counter is null.
                    Intrinsics.checkNotNullParameter(count, "$count");
                    VoiceCallBinding binding = activity.binding;
                    if (binding == null) {
                        // Throws if the binding has not been set yet.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The text shows the count before it is advanced. The count grows by 1000 per
                    // tick, matching the 1000 ms delay: 1000, then 2000, then 3000.
                    binding.txtTimer.setText(AppUtilsKt.formatDurationText(String.valueOf(count.element)));
                    count.element += 1000;
                    // Reschedules this task to tick again after one second.
                    activity.handler.removeCallbacksAndMessages(null);
                    Handler handler = activity.handler;
                    UiSwitchTask runnable = activity.timerRunnable;
                    // Throws if timerRunnable has not been set.
                    Intrinsics.checkNotNull(runnable);
                    handler.postDelayed(runnable, 1000L);
                    return;
                }
        }
    }
}
