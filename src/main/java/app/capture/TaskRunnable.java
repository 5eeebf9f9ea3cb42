package app.capture;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Arrays;

import app.callbacks.FindDiffTask;
import app.capture.h2_2;
import ui.binding.TickerAdBinding;
import us.belbenor.randomchat.livetalk.activities.FindActivity;

/**
 * kind selects how target is cast; a kind that does not match the object's type fails on the cast.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int mode, Object delegate) {
        this.kind = mode;
        this.target = delegate;
    }

    @Override public void run() {
        switch (kind) {
            case 0: {
                b0.j0_2 surface = (b0.j0_2) target;
                h2_2.n.remove(surface);
                return;
            }
            case 1: {
                z.i1_2 completion = (z.i1_2) target;
                completion.e();
                return;
            }
            case 2: {
                z.l0_2.h_2 future = (z.l0_2.h_2) target;
                future.b();
                return;
            }
            case 3: {
                k0.c_2 scheduler = (k0.c_2) target;
                scheduler.getClass();
                return;
            }
            case 4: {
                x2.g_2 service = (x2.g_2) target;
                // Locks the service, then its h callback, always in that order. It clears f,
                // resets every flag in b and sets d.
                synchronized (service) {
                    service.f = false;
                    x2.g_2.b_2 sessionCallback = service.h;
                    synchronized (sessionCallback) {
                        Arrays.fill(sessionCallback.b, false);
                        sessionCallback.d = true;
                    }
                    return;
                }
            }
            case 5: {
                SideSheetBehavior.c_2 sideSheet = (SideSheetBehavior.c_2) target;
                sideSheet.b = false;
                v1.c_2 dragCallback = sideSheet.this$0.i;
                if (dragCallback != null) {
                    // When the drag callback's g() is true, a is run again with the stored state.
                    // Otherwise s is applied only while h is 2.
                    if (dragCallback.g()) {
                        sideSheet.a(sideSheet.a);
                        return;
                    }
                }
                if (sideSheet.this$0.h == 2) {
                    sideSheet.this$0.s(sideSheet.a);
                }
                return;
            }
            default: {
                FindActivity activity = (FindActivity) target;
                int delay = FindDiffTask.START_DELAY;
                wf.h_2.f(activity, "this$0");
                TickerAdBinding binding = activity.binding;
                // A null binding is reported as "binding" and then raises a NullPointerException.
                if (binding == null) {
                    wf.h_2.k("binding");
                    throw null;
                }
                binding.ticker.setText(String.valueOf(activity.counter));
                return;
            }
        }
    }
}
