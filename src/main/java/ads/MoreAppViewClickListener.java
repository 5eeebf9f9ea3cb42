/*
 * Click listener that calls AppUtilsKt.openPlayStore with the stored context and the stored
 * MoreApp's package name, whichever view was clicked.
 */
package ads;

import android.content.Context;
import android.view.View;

public final class MoreAppViewClickListener implements View.OnClickListener {
    public final Context context;
    public final MoreAppsData.MoreApp moreApp;

    public MoreAppViewClickListener(Context context, MoreAppsData.MoreApp moreApp) {
        this.context = context;
        this.moreApp = moreApp;
    }

    @Override
    public final void onClick(View view) {
        AppUtilsKt.openPlayStore(this.context, this.moreApp.packageName);
    }
}
