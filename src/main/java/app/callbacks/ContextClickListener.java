/*
 * Dispatches a click on the kind fixed at construction. Kind 0 shows an interstitial on the user
 * detail screen and hands it a UserTalkNavigator built on the same activity. Every other kind
 * opens the store page for a more-apps entry's package name. Both casts happen on each click.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import ads.AppUtilsKt;
import app.interstitial.InterstitialAds;
import us.belbenor.randomchat.livetalk.model.UserProfile;
import ads.MoreAppsData;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;

/**
 * Click handler whose kind decides how context and extra are cast. Kind 0 needs a
 * UserDetailActivity and a UserProfile.Info. Any other kind needs a Context and a
 * MoreAppsData.MoreApp.
 */
public final class ContextClickListener implements View.OnClickListener {
    public final Context context;
    public final Object extra;
    public final int kind;

    public ContextClickListener(int kind, Context context, Object extra) {
        this.kind = kind;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                UserDetailActivity userDetailActivity = (UserDetailActivity) this.context;
                UserProfile.Info details = (UserProfile.Info) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userDetailActivity, "this$0");
                // The profile is cast and null-checked but not used further, so a null profile
                // still stops the click before the ad call.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(details, "$profile");
                // The third argument is passed as false, and what runs after the ad is left to
                // UserTalkNavigator.
                InterstitialAds.showAd(userDetailActivity, new UserTalkNavigator(userDetailActivity), false);
                return;
            default:
                MoreAppsData.MoreApp moreApp = (MoreAppsData.MoreApp) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.context, "$context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreApp, "$moreApp");
                // The context is null-checked first, then the entry's packageName is passed
                // unchanged to AppUtilsKt.openPlayStore.
                AppUtilsKt.openPlayStore(this.context, moreApp.packageName);
                return;
        }
    }
}
