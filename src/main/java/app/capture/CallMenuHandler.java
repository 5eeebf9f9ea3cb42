/*
 * Handles clicks on the live voice call's popup menu. The report item builds a bottom sheet from
 * the report layout and wires its two buttons to listeners that hold the activity. The block item
 * shows a toast, releases the activity's resources and calls goToFindAgain.
 */
package app.capture;

import android.app.Dialog;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.render.ReportDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Items of the live voice call's report_menu (owner: the LiveVoiceCallActivity).
 */
public final class CallMenuHandler implements PopupMenu.OnMenuItemClickListener {

    /**
     * Held as Object and cast to LiveVoiceCallActivity on every click, so any other owner type
     * fails with ClassCastException.
     */
    public final Object owner;

    public CallMenuHandler(Object owner) { this.owner = owner; }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        LiveVoiceCallActivity activity = (LiveVoiceCallActivity) owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.action_report) {
            ReportDialogBinding report = ReportDialogBinding.inflate(activity.getLayoutInflater());
            // A new dialog is stored on the activity each time, replacing any earlier one.
            activity.bottomSheetDialog = new BottomSheetDialog(activity);
            activity.bottomSheetDialog.setContentView(report.root);
            report.primaryButton.setOnClickListener(new listeners.VoiceReportClickListener(activity, 0));
            report.secondaryButton.setOnClickListener(new app.callbacks.VoiceMicClickListener(activity, 1));
            Dialog dialog = activity.bottomSheetDialog;
            if (dialog != null) {
                dialog.show();
            }
            return true;
        }
        else if (item.getItemId() == R.id.action_block) {
            Toast.makeText(activity, "User blocked successfully!", Toast.LENGTH_SHORT).show();
            // Resources are released before goToFindAgain runs.
            activity.releaseResources();
            activity.goToFindAgain();
            return true;
        }
        // Items other than report and block return false, leaving them to the popup's default
        // handling.
        return false;
    }
}
