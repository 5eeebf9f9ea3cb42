/*
 * Both the sheet and the activity are fixed at construction, and the click checks each for null
 * before doing anything.
 */
package app.callbacks;

import android.app.Application;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ads.InterstitialAds;
import us.belbenor.randomchat.livetalk.activities.TermsActivity;

/**
 * "Yes" on the terms screen's exit sheet: closes the sheet, resets interstitial state and leaves
 * the terms screen.
 */
public final class TermsExitClickListener implements View.OnClickListener {
    public final TermsActivity activity;
    public final BottomSheetDialog dialog;

    public TermsExitClickListener(BottomSheetDialog bottomSheetDialog, TermsActivity termsActivity) {
        this.dialog = bottomSheetDialog;
        this.activity = termsActivity;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheetDialog, "$this_apply");
        TermsActivity termsActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsActivity, "this$0");
        // The sheet is dismissed before the activity finishes, so it is not left open over a
        // finishing window.
        bottomSheetDialog.dismiss();
        Application application = termsActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        // resetAds receives the Application, fetched from the activity and null-checked first,
        // rather than the activity itself.
        InterstitialAds.resetAds(application);
        termsActivity.finish();
    }
}
