/*
 * On success, removes key from the owner's E. It then passes B to u.a_2.a and clears B when the
 * state code is 4 or 6, or 5 with C nonzero, and u() is true and B is set. Failure is ignored.
 */
package app.capture;

import app.capture.f0_2;
import app.capture.g0_2;
import app.capture.p1_2;

public final class SessionReleaseCallback implements e0.c_2 {
    public final f0_2 owner;
    public final p1_2 key;

    public SessionReleaseCallback(f0_2 owner, p1_2 key) {
        this.owner = owner;
        this.key = key;
    }

    @Override public void b(Object result) {
        this.owner.E.remove(this.key);
        int stateValue = g0_2.b(this.owner.R);
        boolean shouldClose;
        if (stateValue != 4) {
            if (stateValue != 5) {
                shouldClose = stateValue == 6;
            } else {
                shouldClose = this.owner.C != 0;
            }
        } else {
            shouldClose = true;
        }
        if (shouldClose && this.owner.u() && this.owner.B != null) {
            u.a_2.a(this.owner.B);
            // B is cleared, so a later success call skips it.
            this.owner.B = null;
        }
    }

    @Override public void a(Throwable t) {}
}
