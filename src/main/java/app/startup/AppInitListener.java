package app.startup;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import us.belbenor.randomchat.livetalk.appads.app.VideoCallApp;

/**
 * The callback ignores the event and only reads VideoCallApp.version into a local.
 */
public final class AppInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus event) {
        int version = VideoCallApp.version;
    }
}
