/*
 * Posted by SplashAdLoader when splashAdType is "off", this calls onFinished after the delay,
 * skipping a null callback.
 */
package ads;

import callbacks.AdCallback;

public final class OffSplashRunnable implements Runnable {
    public final AdCallback callback;

    public OffSplashRunnable(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null)
            callback.onFinished();
    }
}
