/*
 * Dispatches navigation clicks by action. Action 0 moves from the face call to the search-again
 * step, 1 and 2 show the end-call dialog on the live face or voice call, and 3 sets MainActivity's
 * permission mode and shows an interstitial. Action 4 closes a bottom sheet, 5 finishes the user
 * view screen, and any other value continues from WhoActivity only if a gender is chosen. target
 * is untyped and cast in each case, so a wrong pairing throws ClassCastException.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ads.AppUtilsKt;
import app.interstitial.InterstitialAds;

import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.activities.UserViewActivity;
import us.belbenor.randomchat.livetalk.activities.WhoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    /**
     * Takes action first and target second, the reverse order of the other listeners in this
     * package.
     */
    public NavigationClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FaceCallActivity faceCallActivity = (FaceCallActivity) target;
                // Throws NullPointerException if target is null.
                Intrinsics.checkNotNullParameter(faceCallActivity, "this$0");
                faceCallActivity.goToFindAgain();
                break;
            case 1:
                LiveFaceCallActivity liveFaceCallActivity = (LiveFaceCallActivity) target;
                Intrinsics.checkNotNullParameter(liveFaceCallActivity, "this$0");
                liveFaceCallActivity.showEndCallDialog();
                break;
            case 2:
                LiveVoiceCallActivity liveVoiceCallActivity = (LiveVoiceCallActivity) target;
                Intrinsics.checkNotNullParameter(liveVoiceCallActivity, "this$0");
                liveVoiceCallActivity.showEndCallDialog();
                break;
            case 3:
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Set to 1 before the ad call, so MainNavigationCallback finds mode 1 when it runs
                // unless something changes it in between.
                mainActivity.permissionMode = 1;
                InterstitialAds.showAd(mainActivity, new MainNavigationCallback(mainActivity), false);

                break;
            case 4:
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                // Only closes the sheet.
                dialog.dismiss();
                break;
            case 5:
                UserViewActivity userViewActivity = (UserViewActivity) target;
                Intrinsics.checkNotNullParameter(userViewActivity, "this$0");
                userViewActivity.finish();
                break;
            // Catches every action above 5 and any negative one.
            default:
                WhoActivity whoActivity = (WhoActivity) target;
                Intrinsics.checkNotNullParameter(whoActivity, "this$0");
                // Without a gender choice, only a toast shows and the ad and next step are
                // skipped.
                if (!whoActivity.genderSelected) {
                    AppUtilsKt.showToast(whoActivity, "Please select your gender");
                } else {
                    InterstitialAds.showAd(whoActivity, new WhoNavListener(whoActivity), false);
                }
        }
    }

}
