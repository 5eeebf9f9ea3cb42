/*
 * Posted as a delayed task that ends the splash step by calling the AdCallback's onFinished; a
 * null callback makes it do nothing.
 */
package ads;

import callbacks.AdCallback;

public final class AppOpenRunnable implements Runnable {
    public final AdCallback callback;

    public AppOpenRunnable(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null)
            callback.onFinished();
    }
}
