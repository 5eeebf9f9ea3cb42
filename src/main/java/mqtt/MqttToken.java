/*
 * Token that wraps one bh.q_2 object and implements e_2 by reading that object's fields.
 * waitForCompletion blocks the calling thread on that object's field e until field b turns true or
 * field h holds an error, logging each step, and then rethrows any error. The no-argument
 * constructor leaves a null, so a must be assigned before any method here is called.
 */
package mqtt;

import eh.u_2;

public class MqttToken implements e_2 {
    public bh.q_2 a = null;

    public MqttToken(String logContext) {
        this.a = new bh.q_2(logContext);
    }

    public MqttToken() {
    }

    @Override
    public final u_2 a() {
        return this.a.g;
    }

    @Override
    public final boolean b() {
        u_2 response = this.a.g;
        // Returns the h flag of an eh.c_2 response, and false for any other response, including
        // null.
        if (response instanceof eh.c_2) {
            return ((eh.c_2) response).h;
        }
        return false;
    }

    @Override
    public final b_2 c() {
        return this.a.k;
    }

    public final void waitForCompletion() {
        try {
            bh.q_2 secondaryLock = this.a;
            fh.b_2 logger = secondaryLock.a;
            Object[] args = new Object[3];
            args[0] = secondaryLock.j;
            args[1] = -1L;
            args[2] = secondaryLock;
            logger.d("bh.q", "waitForCompletion", "407", args);
            // wait() needs e's monitor, so the checks and the wait happen inside this block; the
            // thread wakes only on a notify on e or an interrupt.
            synchronized (secondaryLock.e) {
                MqttException error = secondaryLock.h;
                secondaryLock.a.b("bh.q", "waitForResponse", "400", new Object[]{secondaryLock.j, -1L, secondaryLock.d, secondaryLock.b, (error == null ? "false" : "true"), secondaryLock.g, secondaryLock}, error);
                // The loop checks b again after each wakeup, so a spurious wakeup keeps waiting.
                // An interrupt is stored in h as an MqttException and thrown in the same pass, and
                // an error already stored while b is false is thrown without waiting.
                while (!secondaryLock.b) {
                    if (secondaryLock.h == null) {
                        try {
                            secondaryLock.a.d("bh.q", "waitForResponse", "408", new Object[]{secondaryLock.j, -1L});
                            secondaryLock.e.wait();
                        } catch (InterruptedException e) {
                            secondaryLock.h = new MqttException((Throwable) e);
                        }
                    }
                    if (!secondaryLock.b) {
                        if (secondaryLock.h != null) {
                            secondaryLock.a.b("bh.q", "waitForResponse", "401", null, secondaryLock.h);
                            throw secondaryLock.h;
                        }
                    }
                }
            }
            // The loop ends only with b true; any error still stored in h is then rethrown to the
            // caller.
            secondaryLock.a.d("bh.q", "waitForResponse", "402", new Object[]{secondaryLock.j, secondaryLock.g});
            if (secondaryLock.g == null && !secondaryLock.b) {
                secondaryLock.a.d("bh.q", "waitForCompletion", "406", new Object[]{secondaryLock.j, secondaryLock});
                secondaryLock.h = new MqttException(32000);
                throw secondaryLock.h;
            } else if (secondaryLock.h != null) {
                throw secondaryLock.h;
            }
        } catch (Throwable thrown) {
            // Lets the checked MqttException leave a method that has no throws clause; callers
            // still receive the MqttException itself.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
