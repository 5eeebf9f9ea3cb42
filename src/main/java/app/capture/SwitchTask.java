/*
 * Runs one deferred action picked by kind, casting receiver and payload to the types that action
 * expects. The actions cover capture results, session close, a change callback, surfaces, perf
 * preferences, traces and the call's alert dialog. A kind paired with the wrong receiver or
 * payload fails with ClassCastException only when run.
 */
package app.capture;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Size;
import android.view.Surface;

import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.HashSet;

import core.Logger;
import core.SurfaceEvent;
import gauges.TraceRegistry;
import impl.Flushable;
import kotlin.jvm.internal.Intrinsics;
import output.SurfaceDispatcher;
import perfconfig.PerfPrefsHolder;
import perflog.PerfLogger;
import perfmodel.ForegroundState;
import perfmodel.TraceEvent;
import perfutil.Timestamp;

import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Runs one of several small deferred actions, selected by {@code kind}.
 */
public final class SwitchTask implements Runnable {

    /**
     * Values 0 to 7 select the numbered cases; any other value takes the default branch, which
     * expects a LiveVoiceCallActivity and a dialog builder.
     */
    public final int kind;

    public final Object receiver;

    public final Object payload;

    public SwitchTask(Object receiver, int kind, Object payload) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object receiver = this.receiver;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                {
                    CaptureResultHub.ListenerRegistry listenerRegistry = (CaptureResultHub.ListenerRegistry)receiver;
                    TotalCaptureResult captureResult = (TotalCaptureResult)payload;
                    listenerRegistry.getClass();
                    // Listeners that return true are collected and removed after the loop, since
                    // removing from the HashSet while iterating it would throw
                    // ConcurrentModificationException. Example: if one of three listeners returns
                    // true, only that one is removed.
                    HashSet hashSet = new HashSet<>();
                    HashSet listenerHashSet = listenerRegistry.listeners;
                    for (Object captureResultListenerObject : listenerHashSet) {
                        CaptureResultHub.CaptureResultListener listener = (CaptureResultHub.CaptureResultListener)captureResultListenerObject;
                        if (listener.checkFlashResult(captureResult))
                            hashSet.add(listener);
                    }

                    if (!hashSet.isEmpty())
                        listenerHashSet.removeAll(hashSet);
                    return;
                }

            case 1:
                {
                    compat.SessionHolder.CloseListener closeListener = (compat.SessionHolder.CloseListener)receiver;
                    CameraCaptureSession session = (CameraCaptureSession)payload;
                    // Passes the closed session straight to the close listener's wrapped callback.
                    closeListener.callback.onClosed(session);
                    return;
                }

            case 2:
                {
                    core.CaptureProcessor.Notifier notifier = (core.CaptureProcessor.Notifier)receiver;
                    ((impl.Dispatcher.Callback)payload).onChanged(notifier.owner);
                    return;
                }

            case 3:
                {
                    SurfaceDispatcher surfaceDispatcher = (SurfaceDispatcher)receiver;
                    Surface surface = (Surface) payload;
                    surfaceDispatcher.dispatch(new SurfaceEvent(4, surface));
                    return;
                }

            case 4:
                {
                    Flushable flushable = (Flushable)receiver;
                    String errorString = (String)payload;

                    Size size = Flushable.size;
                    flushable.getClass();
                    try {
                        // Blocks until the surface's future finishes. On normal completion the
                        // shared active count drops by one and is reported alongside the total.
                        flushable.future.get();
                        int activeSurface = Flushable.activeCount.decrementAndGet();
                        int total = Flushable.totalCount.get();
                        flushable.report("Surface terminated", activeSurface, total);
                    }
                    catch (Exception e) {
                        // The payload string is logged as the stack trace that accompanies the
                        // unexpected termination.
                        Logger.warn("DeferrableSurface", "Unexpected surface termination for " + flushable + "\nStack Trace:\n" + errorString);
                        IllegalArgumentException e2;
                        // Closed state and use count are read under the surface's lock so the
                        // message shows a consistent pair.
                        synchronized (flushable.lock) {
                            e2 = new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", flushable, flushable.closed, flushable.useCount), e);
                        }
                        // Rethrown with the original exception as cause, so the failure surfaces
                        // on the thread running this task.
                        throw e2;
                    }

                    return;
                }

            case 5:
                {
                    rescuePrefs((PerfPrefsHolder)receiver, (Context)payload);
                    return;
                }

            case 6:
                {
                    AppStartTrace appStartTrace = (AppStartTrace)receiver;
                    perfmodel.TraceEvent.Builder builder = (perfmodel.TraceEvent.Builder)payload;
                    Timestamp timestamp = AppStartTrace.O;
                    appStartTrace.getClass();
                    TraceEvent event = (TraceEvent)builder.build();
                    ForegroundState foregroundState = ForegroundState.FOREGROUND_BACKGROUND;
                    // The built event is logged with the FOREGROUND_BACKGROUND state.
                    appStartTrace.t.log(event, foregroundState);
                    return;
                }

            case 7:
                {
                    TraceRegistry traceRegistry = (TraceRegistry)receiver;
                    Timestamp timestamp = (Timestamp)payload;
                    PerfLogger logger = TraceRegistry.logger;
                    perfmodel.Trace Trace = traceRegistry.createTrace(timestamp);
                    // A null trace is skipped, so this path never adds null to the trace list.
                    if (Trace != null)
                        traceRegistry.traces.add(Trace);
                    return;
                }

            default:
                {
                    LiveVoiceCallActivity this$0 = (LiveVoiceCallActivity)receiver;
                    dialogs.AppAlertDialogBuilder builder = (dialogs.AppAlertDialogBuilder)payload;
                    int i = LiveVoiceCallActivity.DEFAULT_VALUE;
                    // These checks throw if the activity or builder is null, before the dialog is
                    // created, stored on the activity and shown.
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(builder, "$builder");
                    (this$0.alertDialog = builder.create()).show();
                    return;
                }
        }
    }

    // Opens the shared preferences only once, and only when a context is available.
    private static void rescuePrefs(PerfPrefsHolder perfPrefsHolder, Context context) {
        // A null context leaves prefs null, so a later run with a context can still open them;
        // mode 0 is Context.MODE_PRIVATE.
        if ((perfPrefsHolder.prefs == null) && (context != null))
            perfPrefsHolder.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
    }
}
