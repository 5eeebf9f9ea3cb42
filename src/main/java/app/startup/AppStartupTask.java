/*
 * When run, opens the app launcher on the current activity if the launcher reports ready, and
 * otherwise reports onAdComplete(true) to the app's listener.
 */
package app.startup;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.appads.app.VideoCallApp;

public final class AppStartupTask implements Runnable {
    public final VideoCallApp app;

    public AppStartupTask(VideoCallApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        VideoCallApp videoCallApp = this.app;
        VideoCallApp.AppLauncher appLauncher = videoCallApp.launcher;
        // checkNotNull throws if launcher or the current activity is null, so run needs both set
        // first.
        Intrinsics.checkNotNull(appLauncher);
        if (appLauncher.isReady()) {
            Activity activity = videoCallApp.currentActivity;
            Intrinsics.checkNotNull(activity);
            appLauncher.launch(activity);
            return;
        }
        VideoCallApp.AppOpenListener startupListener = videoCallApp.listener;
        // The listener may be absent; then nothing is reported.
        if (startupListener != null) {
            startupListener.onAdComplete(true);
        }
    }
}
