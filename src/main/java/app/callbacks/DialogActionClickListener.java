/*
 * Handles two click actions on untyped objects. Action 0 closes a bottom sheet, resets
 * interstitial ads through the Application and finishes MainActivity. Any other action hands a
 * profile to the adapter's listener.
 */
package app.callbacks;

import android.app.Application;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ads.InterstitialAds;
import app.adapter.ProfileAdapter;
import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.model.UserProfile;

/**
 * Target and argument are untyped. Action 0 needs a BottomSheetDialog and a MainActivity. Any
 * other value needs a ProfileAdapter and a UserProfile.Info. A mismatched pair fails with
 * ClassCastException.
 */
public final class DialogActionClickListener implements View.OnClickListener {

    public final Object target;
    public final Object argument;
    public final int action;

    /**
     * The parameters come as (target, action, argument); swapping target and argument makes the
     * casts in onClick fail.
     */
    public DialogActionClickListener(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                MainActivity activity = (MainActivity) argument;
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Dismissing first means the sheet is not left showing while the activity
                // finishes.
                dialog.dismiss();
                Application application = activity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                InterstitialAds.resetAds(application);
                activity.finish();
            }
            // The break sits after the case block, so case 0 never falls into the default branch.
            break;
            default: {
                ProfileAdapter adapter = (ProfileAdapter) target;
                UserProfile.Info profile = (UserProfile.Info) argument;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(profile, "$profile");
                ProfileAdapter.ProfileAdapterListener listener = adapter.listener;
                // With no listener set, the click does nothing.
                if (listener != null) {
                    listener.onProfileClick(profile);
                }
            }
        }
    }
}
