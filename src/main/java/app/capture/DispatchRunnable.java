package app.capture;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import fc.j_2$a;

import java.util.Map;
import java.util.Random;

import app.capture.s_2;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument order is first object, mode, second object, unlike the other runnables.
     */
    public DispatchRunnable(Object k, int mode, Object v) {
        this.kind = mode;
        this.first = k;
        this.second = v;
    }

    @Override public void run() {
        int mode = kind;
        Object k = first;
        Object v = second;
        switch (mode) {
            case 0:
                s_2.a_2 col = ((s_2) k).x;
                b0.k_2 lsn = (b0.k_2) v;
                // The listener is dropped from both a and b.
                col.a.remove(lsn);
                col.b.remove(lsn);
                return;
            case 1:
                ((u.g_2.c_2) k).a.onActive((CameraCaptureSession) v);
                return;
            case 2: {
                a0.g_2 captureProcessor = (a0.g_2) k;
                captureProcessor.getClass();
                throw null;
            }
            case 3: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) k;
                Context ctx = (Context) v;
                initializer.getClass();
                // API 28 and up gets the handler from b_2.a on the main looper, older levels a
                // plain Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so spread is 0–999 and the delay 5000–5999 ms.
                int spread = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new m.y0_2(6, ctx), 5000 + spread);
                return;
            }
            case 4: {
                Map.Entry entry = (Map.Entry) k;
                zc.a_2 event = (zc.a_2) v;
                ((zc.b_2) entry.getKey()).a(event);
                return;
            }
            case 5: {
                Runnable body = (Runnable) k;
                fc.j_2.b_2 execOwner = (fc.j_2.b_2) v;
                try {
                    // A failure is reported to this$0.v and then rethrown, so the caller still
                    // sees it.
                    body.run();
                    return;
                } catch (Exception e) {
                    ((j_2$a) execOwner).this$0.v(e);
                    throw e;
                }
            }
            default: {
                FaceCallActivity activity = (FaceCallActivity) k;
                sa.b_2 builder = (sa.b_2) v;
                wf.h_2.f(activity, "this$0");
                wf.h_2.f(builder, "$builder");
                (activity.dialog = builder.a()).show();
                return;
            }
        }
    }
}
