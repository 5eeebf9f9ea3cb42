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

    public UiSwitchTask(Object o1, int i, Object o2) {
        kind = i;
        receiver = o1;
        payload = o2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object receiver = this.receiver;
        switch (kind) {
            default:
                {
                    VoiceCallActivity this$0 = (VoiceCallActivity) receiver;
                    Ref.LongRef count = (Ref.LongRef) payload;
                    int i = VoiceCallActivity.DEFAULT_VALUE;
                    // Both checks throw if the captured activity or counter is null.
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(count, "$count");
                    VoiceCallBinding binding = this$0.binding;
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
                    this$0.handler.removeCallbacksAndMessages(null);
                    Handler handler = this$0.handler;
                    UiSwitchTask runnable = this$0.timerRunnable;
                    // Throws if timerRunnable has not been set.
                    Intrinsics.checkNotNull(runnable);
                    handler.postDelayed(runnable, 1000L);
                    return;
                }
        }
    }
}
