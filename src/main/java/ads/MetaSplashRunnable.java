/*
 * Posted by SplashAdLoader on its adPref branch, this ends the splash step after the delay by
 * calling onFinished, skipping a null callback.
 */
package ads;

import callbacks.AdCallback;

public final class MetaSplashRunnable implements Runnable {
    public final AdCallback callback;

    public MetaSplashRunnable(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null)
            callback.onFinished();
    }
}
