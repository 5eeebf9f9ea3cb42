/*
 * One callback object serves four interfaces, and each method reads target as a different type.
 * Method a turns IME content into a ClipData payload and sends it for the target View. Method
 * apply branches on kind: kind 0 advances a session owner's state and replays its pending work,
 * and any other kind calls j on the target. Method b forwards its value to the target block.
 * Method d queues work on the target's d and returns a label.
 */
package app.capture;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.capture.h2_2;
import app.capture.n1_2;
import app.capture.y0_2;

public final class ContentCallbackWrapper implements p.a_2, s0.b_2.c_2, r1.g_2, ea.f_2 {
    public final int kind;
    public final Object target;

    public ContentCallbackWrapper(int mode, Object delegate) {
        this.kind = mode;
        this.target = delegate;
    }

    @Override public boolean a(r1.h_2 info, int flags, Bundle opts) {
        View view = (View) target;
        // the content needs its permission requested before it is passed on
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                info.a.d();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission request throws, the method returns false and nothing is
                // inserted.
                return false;
            }
            InputContentInfo inputInfo = (InputContentInfo) info.a.b();
            // The Bundle is copied so the caller's one is left unchanged; a null opts becomes an
            // empty Bundle.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputInfo);
        }
        r1.h_2.c_2 meta = info.a;
        ClipData clip = new ClipData(meta.a(), new ClipData.Item(meta.c()));
        o1.i_2.b_2 builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new o1.i_2.a_2(clip, 2);
        } else {
            builder = new o1.i_2.c_2(clip, 2);
        }
        builder.b(meta.e());
        builder.a(opts);
        // The result is true only when o1.g0_2.h returns null.
        return o1.g0_2.h(view, builder.build()) == null;
    }

    @Override public Object apply(Object result) {
        switch (kind) {
            case 0: {
                h2_2 owner = (h2_2) target;
                Void v = (Void) result;
                n1_2 processor = owner.d;
                int state = owner.h;
                boolean valid = true;
                // Only state 2 is accepted; any other value passes false to the check.
                if (state != 2) { valid = false; }
                z6.d0_2.w("Invalid state state:".concat(kc.h0_2.e(state)), valid);
                List surfaces = owner.g.b();
                ArrayList errors = new ArrayList();
                Iterator items = surfaces.iterator();
                while (items.hasNext()) {
                    Object next = items.next();
                    z6.d0_2.w("Surface must be SessionProcessorSurface", next instanceof b0.o1_2);
                    // The cast throws ClassCastException for any element that is not b0.o1_2.
                    errors.add((b0.o1_2) next);
                }
                // The session processor starts with the request processor built on the surfaces.
                owner.a.e(new y0_2(processor, errors));
                // Once the state is set to 3, the stored f is passed to c and the stored i to d.
                owner.h = 3;
                b0.m1_2 pending = owner.f;
                if (pending != null) { owner.c(pending); }
                if (owner.i != null) {
                    List list = Arrays.asList(new b0.f0_2[]{owner.i});
                    // i is cleared before d runs, so it is handed on only once.
                    owner.i = null;
                    owner.d(list);
                }
                return null;
            }
            default: {
                // Any kind other than 0 takes this path; the result cast throws if the result is
                // not a b3.b_2.
                x2.n_2 targetN = (x2.n_2) target;
                b3.b_2 session = (b3.b_2) result;
                targetN.j();
                return null;
            }
        }
    }

    @Override public void b(Object value) {
        vf.l_2 block = (vf.l_2) target;
        wf.h_2.f(block, "$tmp0");
        block.h(value);
    }

    @Override public Object d(s0.b_2.a_2 builder) {
        y.e_2 callback = (y.e_2) target;
        y.d_2 runnable = new y.d_2(callback, 0, builder);
        // The runnable wraps the callback, the value 0 and the builder, and goes to callback.d
        // through execute.
        callback.d.execute(runnable);
        return "addCaptureRequestOptions";
    }
}
