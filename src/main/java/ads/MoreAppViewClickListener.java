package ads;

import android.content.Context;
import android.view.View;

import ads2.AppUtilsKt;

import zh.AppConfig;

/**
 * Clicking the view opens the store page for the configured app's appId.
 */
public final class MoreAppViewClickListener implements View.OnClickListener {
    public final Context context;
    public final AppConfig.MoreApp moreApp;

    public MoreAppViewClickListener(Context context, AppConfig.MoreApp moreApp) {
        this.context = context;
        this.moreApp = moreApp;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        String str = this.moreApp.appId;
        AppUtilsKt.openPlayStore(context, str);
    }
}
