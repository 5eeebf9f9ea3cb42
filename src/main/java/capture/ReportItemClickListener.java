package capture;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.callbacks.CloseOrProceedClickListener;
import app.callbacks.MicToggleClickListener;
import app.render.ReportDialogBinding;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;

/**
 * Items of the live video call's report_menu (kind 6, the only one). Report opens the report
 * sheet: its primary button reports and ends the call, the secondary one closes the sheet. Block
 * shows a toast, releases the call and searches again.
 */
public final class ReportItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object owner;

    public ReportItemClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        LiveFaceCallActivity activity = (LiveFaceCallActivity) owner;
        if (item.getItemId() == R.id.action_report) {
            ReportDialogBinding report = ReportDialogBinding.inflate(activity.getLayoutInflater());
            activity.bottomSheetDialog = new BottomSheetDialog(activity);
            activity.bottomSheetDialog.setContentView(report.root);
            report.primaryButton.setOnClickListener(new CloseOrProceedClickListener(2, activity));
            report.secondaryButton.setOnClickListener(new MicToggleClickListener(activity, 1));
            activity.bottomSheetDialog.show();
            return true;
        }
        if (item.getItemId() == R.id.action_block) {
            Toast.makeText(activity, "User blocked successfully!", Toast.LENGTH_SHORT).show();
            activity.releaseCall();
            activity.openFindAgain();
            return true;
        }
        return false;
    }
}
