/*
 * When the awaited result fails, the error goes to z.t0_2.c and the held session is closed;
 * success does nothing.
 */
package app.capture;

import app.capture.h2_2;

public final class ProcessingSessionCallback implements e0.c_2 {
    public final h2_2 session;

    public ProcessingSessionCallback(h2_2 value) {
        this.session = value;
    }

    @Override public void b(Object result) {}

    @Override public void a(Throwable t) {
        z.t0_2.c("ProcessingCaptureSession", "open session failed ", t);
        this.session.close();
    }
}
