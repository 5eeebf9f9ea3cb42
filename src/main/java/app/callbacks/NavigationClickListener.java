package app.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ads.AppUtilsKt;
import app.interstitial.InterstitialAds;

import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.activities.TermsActivity;
import us.belbenor.randomchat.livetalk.activities.UserViewActivity;
import us.belbenor.randomchat.livetalk.activities.WhoActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor takes (action, target), the reverse of the other listeners. Action 4 expects a
 * BottomSheetDialog and the default branch expects a WhoActivity. A wrong target type fails the
 * cast.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public NavigationClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FaceCallActivity activity = (FaceCallActivity) target;
                int value = FaceCallActivity.ID;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.goToFindAgain();
                break;
            case 1:
                LiveFaceCallActivity it = (LiveFaceCallActivity) target;
                int code = LiveFaceCallActivity.defaultCode;
                Intrinsics.checkNotNullParameter(it, "this$0");
                it.showEndCallDialog();
                break;
            case 2:
                LiveVoiceCallActivity it2 = (LiveVoiceCallActivity) target;
                int code2 = LiveVoiceCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(it2, "this$0");
                it2.showEndCallDialog();
                break;
            case 3:
                MainActivity mainActivity = (MainActivity) target;
                int mode = MainActivity.defaultMode;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // permissionMode is set before the ad flow starts, so it is already 1 whenever
                // MainNavigationCallback runs.
                mainActivity.permissionMode = 1;
                InterstitialAds.showAd(mainActivity, new MainNavigationCallback(mainActivity), false);

                break;
            case 4:
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                int id = TermsActivity.ID;
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                // Only closes the sheet. The TermsActivity.ID read above has no effect on it.
                dialog.dismiss();
                break;
            case 5:
                UserViewActivity activity2 = (UserViewActivity) target;
                int id2 = UserViewActivity.ID;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.finish();
                break;
            // Navigation waits until a gender is chosen. genderSelected is set to true by the
            // default branch of ButtonClickListener.
            default:
                WhoActivity activity3 = (WhoActivity) target;
                int id3 = WhoActivity.ID;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                if (!activity3.genderSelected) {
                    AppUtilsKt.showToast(activity3, "Please select your gender");
                } else {
                    InterstitialAds.showAd(activity3, new WhoNavListener(activity3), false);
                }
        }
    }

}
