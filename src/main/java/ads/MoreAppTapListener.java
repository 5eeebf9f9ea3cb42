/*
 * On each click, hands the context and the MoreApp package name given at construction to
 * AppUtilsKt.openPlayStore; the view argument is ignored.
 */
package ads;

import android.content.Context;
import android.view.View;

public final class MoreAppTapListener implements View.OnClickListener {
    public final Context context;
    public final MoreAppsData.MoreApp moreApp;

    public MoreAppTapListener(Context context, MoreAppsData.MoreApp moreApp) {
        this.context = context;
        this.moreApp = moreApp;
    }

    @Override
    public final void onClick(View view) {
        AppUtilsKt.openPlayStore(this.context, this.moreApp.packageName);
    }
}
