/*
 * Registers an i_2 built from the update id and completer with the session's d. It returns a label
 * such as "waitForSessionUpdateId:7" for id 7.
 */
package app.capture;

import app.capture.i_2;
import app.capture.s_2;

public final class SessionUpdateWaiter implements s0.b_2.c_2 {
    public final s_2 session;
    public final long updateId;

    public SessionUpdateWaiter(s_2 value, long count) {
        this.session = value;
        this.updateId = count;
    }

    @Override public Object d(s0.b_2.a_2 completer) {
        s_2 session = this.session;
        long targetId = this.updateId;
        session.d(new i_2(targetId, completer));
        return "waitForSessionUpdateId:" + targetId;
    }
}
