/*
 * Runnable posted by SplashAdListener that calls show on the splash loader's callback; the
 * callback is read when the task runs, not when it is posted.
 */
package app.ads;

import callbacks.ShowListener;

public final class SplashDismissTask implements Runnable {
    public final SplashBannerLoader splashBannerLoader;

    public SplashDismissTask(SplashBannerLoader splashBannerLoader) {
        this.splashBannerLoader = splashBannerLoader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShowListener splashCallback = this.splashBannerLoader.callback;
        if (splashCallback != null) {
            splashCallback.show();
        }
    }
}
