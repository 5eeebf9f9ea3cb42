package app.capture;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;

import concurrent.TaskFuture;
import core.Logger;
import ui.binding.VoiceCallBinding;
import gauges.TraceRegistry;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import perflog.PerfLogger;
import perfutil.Timestamp;
import ads2.AppUtilsKt;

import java.util.concurrent.Callable;

import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

/**
 * Runs one of several small deferred actions, selected by {@code kind}.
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
            case 0:
                {
                    UseCaseManager this$0 = (UseCaseManager) receiver;
                    String string = (String) payload;
                    this$0.getClass();
                    // The use case is logged, then removed, and only then does refresh() run, so
                    // refresh() no longer sees it.
                    this$0.log("Use case " + string + " INACTIVE", null);
                    this$0.useCases.remove(string);
                    this$0.refresh();
                    return;
                }

            case 1:
                {
                    compat.SessionHolder.CloseListener closeListener = (compat.SessionHolder.CloseListener)receiver;
                    CameraCaptureSession session = (CameraCaptureSession)payload;
                    compat.SessionUtils.dispatch(closeListener.callback, session);
                    return;
                }

            case 2:
                {
                    core.CaptureProcessor.ErrorListener listener = (core.CaptureProcessor.ErrorListener) receiver;
                    Exception e = (Exception) payload;
                    String message = e.getMessage();
                    e.getCause();
                    // The listener must be a CallMenuHandler whose owner is a PendingCapture.
                    // Otherwise this cast throws ClassCastException.
                    core.CaptureUseCase.PendingCapture pendingCapture = (core.CaptureUseCase.PendingCapture) ((CallMenuHandler) listener).owner;
                    core.CaptureUseCase.Defaults defaults = core.CaptureUseCase.DEFAULTS;
                    Logger.warn("ImageCapture", "Processing image failed! " + message);
                    pendingCapture.getClass();
                    throw null;
                }

            case 3:
                {
                    Callable callable = (Callable)receiver;
                    TaskFuture.Completer completer = (TaskFuture.Completer)payload;
                    TaskFuture.Impl safeCompleter;
                    // A value or an Exception from the callable completes the future either way,
                    // so no Exception escapes run().
                    try {
                        Object result = callable.call();
                        safeCompleter = (TaskFuture.Impl)completer;
                        safeCompleter.owner.set(result);
                        return;
                    }
                    catch (Exception e) {
                        safeCompleter = (TaskFuture.Impl)completer;
                        safeCompleter.owner.setException(e);
                    }
                    return;
                }


            case 4:
                {
                    TraceRegistry traceRegistry = (TraceRegistry)receiver;
                    Timestamp timestamp = (Timestamp)payload;
                    PerfLogger logger = TraceRegistry.logger;
                    // createTrace may return null. Only non-null traces are kept.
                    perfmodel.Trace Trace = traceRegistry.createTrace(timestamp);
                    if (Trace != null)
                        traceRegistry.traces.add(Trace);
                    return;
                }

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
                    // tick, matching the 1000 ms delay: 0, then 1000, then 2000.
                    binding.durationText.setText(AppUtilsKt.formatDurationText(String.valueOf(count.element)));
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
