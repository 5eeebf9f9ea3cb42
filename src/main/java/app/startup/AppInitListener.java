/*
 * Serves as the ads SDK's initialization listener; the status handed to onInitializationComplete
 * is discarded, so completion triggers nothing here.
 */
package app.startup;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The callback ignores the event.
 */
public final class AppInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus event) {
    }
}
