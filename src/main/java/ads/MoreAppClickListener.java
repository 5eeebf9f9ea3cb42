/*
 * Click handler that passes its fixed context and the package name of its MoreApp entry to
 * AppUtilsKt.openPlayStore on every click.
 */
package ads;

import android.content.Context;
import android.view.View;

public final class MoreAppClickListener implements View.OnClickListener {
    public final Context context;
    public final MoreAppsData.MoreApp moreApp;

    public MoreAppClickListener(Context context, MoreAppsData.MoreApp moreApp) {
        this.context = context;
        this.moreApp = moreApp;
    }

    @Override
    public final void onClick(View view) {
        AppUtilsKt.openPlayStore(this.context, this.moreApp.packageName);
    }
}
