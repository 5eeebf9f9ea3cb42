package app.capture;

import android.app.Dialog;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import app.render.ReportDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Items of the live voice call's report_menu (owner: the LiveVoiceCallActivity).
 */
public final class CallMenuHandler implements PopupMenu.OnMenuItemClickListener {

    public final Object owner;

    public CallMenuHandler(Object owner) { this.owner = owner; }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        LiveVoiceCallActivity this$0 = (LiveVoiceCallActivity) owner;
        int i = LiveVoiceCallActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        // Item ids other than report and block are ignored.
        if (item.getItemId() == R.id.action_report) {
            ReportDialogBinding report = ReportDialogBinding.inflate(this$0.getLayoutInflater());
            this$0.bottomSheetDialog = new BottomSheetDialog(this$0);
            this$0.bottomSheetDialog.setContentView((ConstraintLayout) report.root);
            ((MaterialButton) report.primaryButton).setOnClickListener(new listeners.VoiceReportClickListener(this$0, 0));
            ((MaterialButton) report.secondaryButton).setOnClickListener(new app.callbacks.VoiceMicClickListener(this$0, 1));
            Dialog dialog = this$0.bottomSheetDialog;
            if (dialog != null) {
                dialog.show();
            }
            return true;
        }
        else if (item.getItemId() == R.id.action_block) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this$0, "User blocked successfully!", 0).show();
            // Resources are released before the activity moves on to search again.
            this$0.releaseResources();
            this$0.goToFindAgain();
            return true;
        }
        return false;
    }
}
