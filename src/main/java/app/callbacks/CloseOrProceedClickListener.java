/*
 * Routes each click through one switch on the kind fixed at construction, and casts the stored
 * target to the type that kind needs. Kinds 0, 1 and 4 run the same steps on three activity types:
 * read the activity's bottomSheetDialog and dismiss it only while it is showing. Kind 2 shows a
 * toast, releases the call and only then opens the find-again screen. Kind 3 moves on only once
 * the prefer screen's hasChosen flag is set. Every kind outside 0 to 4 goes to the Dialog branch,
 * not just 5.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ads.AppUtilsKt;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.activities.PreferActivity;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

/**
 * Click handler whose behaviour is chosen by kind. Each kind expects a different type of target,
 * so pairing a kind with the wrong target fails with a ClassCastException on click.
 * Kinds 0, 1 and 4 close a report sheet, 5 closes a dialog, 2 reports the live video partner and
 * finds again, 3 continues from the prefer screen.
 */
public final class CloseOrProceedClickListener implements View.OnClickListener {
    /**
     * Typed as Object and cast only inside onClick, so a wrong target for the kind goes unnoticed
     * until the first click.
     */
    public final Object target;
    public final int kind;

    public CloseOrProceedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Shared by cases 0, 1 and 4, and left null unless the sheet is showing, so the null test
        // below also stands for the isShowing test.
        Dialog dialog = null;
        switch (this.kind) {
            case 0:
                FaceCallActivity faceCallActivity = (FaceCallActivity) this.target;
                // checkNotNullParameter throws at once when the target is null, before any field
                // of the activity is read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(faceCallActivity, "this$0");
                BottomSheetDialog bottomSheetDialog = faceCallActivity.bottomSheetDialog;
                // A sheet field that is still null, because the sheet was never created, makes the
                // click do nothing.
                if (bottomSheetDialog != null) {
                    if (bottomSheetDialog.isShowing()) {
                        dialog = bottomSheetDialog;
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
                return;
            case 1:
                LiveChatActivity liveChatActivity = (LiveChatActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveChatActivity, "this$0");
                BottomSheetDialog bottomSheetDialog2 = liveChatActivity.bottomSheetDialog;
                if (bottomSheetDialog2 != null) {
                    if (bottomSheetDialog2.isShowing()) {
                        dialog = bottomSheetDialog2;
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
                return;
            case 2:
                LiveFaceCallActivity liveFaceCallActivity = (LiveFaceCallActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveFaceCallActivity, "this$0");
                Toast.makeText(liveFaceCallActivity, "User reported successfully!", Toast.LENGTH_SHORT).show();
                // releaseCall runs before openFindAgain, so the current call is torn down before
                // the next search screen opens.
                liveFaceCallActivity.releaseCall();
                liveFaceCallActivity.openFindAgain();
                return;
            case 3:
                PreferActivity preferActivity = (PreferActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferActivity, "this$0");
                // While hasChosen is false the user gets a toast and stays on the prefer screen,
                // and nothing is started.
                if (!preferActivity.hasChosen) {
                    AppUtilsKt.showToast(preferActivity, "Please prefer your choice.");
                } else {
                    // MainActivity is started first, and the prefer screen is handed to
                    // PreferFinishRunnable on the main looper 500 ms later instead of being
                    // finished here.
                    preferActivity.startActivity(new Intent(preferActivity, MainActivity.class));
                    (new Handler(Looper.getMainLooper())).postDelayed(new PreferFinishRunnable(preferActivity), 500L);
                }
                return;
            case 4:
                VoiceCallActivity voiceCallActivity = (VoiceCallActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(voiceCallActivity, "this$0");
                BottomSheetDialog bottomSheetDialog3 = voiceCallActivity.bottomSheetDialog;
                if (bottomSheetDialog3 != null) {
                    if (bottomSheetDialog3.isShowing()) {
                        dialog = bottomSheetDialog3;
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
                return;
            // Catches every kind not matched above, negative values included; a target that is not
            // a Dialog throws ClassCastException here.
            default:
                Dialog targetDialog = (Dialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetDialog, "$this_apply");
                targetDialog.dismiss();
                return;
        }

    }
}
