/*
 * Runs when FaceCallActivity's video finishes. It closes the exit dialog if it is open. Unless a
 * confirm dialog is already showing, it builds a "Confirm" dialog saying the call has ended and
 * hands it to a DispatchRunnable on the UI thread.
 */
package app.callbacks;

import android.media.MediaPlayer;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.capture.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;

public final class VideoEndListener implements MediaPlayer.OnCompletionListener {
    public final FaceCallActivity activity;

    public VideoEndListener(FaceCallActivity faceCallActivity) {
        this.activity = faceCallActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        FaceCallActivity faceCallActivity = this.activity;
        Intrinsics.checkNotNullParameter(faceCallActivity, "this$0");
        AlertDialog alertDialog = faceCallActivity.exitDialog;
        if (alertDialog != null) {
            // A dialog that exists but is not showing is left alone.
            if (!alertDialog.isShowing()) {
                alertDialog = null;
            }
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
        AlertDialog alertDialog2 = faceCallActivity.confirmDialog;
        // A new dialog is built only when confirmDialog is null or not showing, so nothing new is
        // built while a confirm dialog is visible.
        if (alertDialog2 == null || (alertDialog2.isShowing() ? alertDialog2 : null) == null) {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(faceCallActivity);
            dialogBuilder.setTitle("Confirm");
            dialogBuilder.setMessage("Strangers has ended Video Call.");
            dialogBuilder.setPositiveButton("OK", new DismissClickListener(faceCallActivity));
            try {
                // Nothing is shown while the activity is finishing.
                if (!faceCallActivity.isFinishing()) {
                    faceCallActivity.runOnUiThread(new DispatchRunnable(faceCallActivity, 6, dialogBuilder));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
