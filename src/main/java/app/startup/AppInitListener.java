package app.startup;

import k8.a_2;
import k8.b_2;

import us.belbenor.randomchat.livetalk.appads.app.VideoCallApp;

/**
 * The callback ignores the event and only reads VideoCallApp.version into a local.
 */
public final class AppInitListener implements b_2 {
    @Override
    public final void a(a_2 event) {
        int version = VideoCallApp.version;
    }
}
