package menus;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.callbacks.ActionClickListener;
import app.callbacks.ToolbarActionListener;
import app.render.ReportDialogBinding;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

/**
 * Items of the talk screen's report_menu. Report opens the report sheet: its primary button
 * reports and leaves the talk, the secondary one closes the sheet. Block shows a toast and leaves
 * the talk.
 */
public final class ReportMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final UserTalkActivity activity;

    public ReportMenuListener(UserTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_report) {
            ReportDialogBinding report = ReportDialogBinding.inflate(activity.getLayoutInflater());
            activity.dialog = new BottomSheetDialog(activity);
            activity.dialog.setContentView(report.root);
            report.primaryButton.setOnClickListener(new ToolbarActionListener(activity, 2));
            report.secondaryButton.setOnClickListener(new ActionClickListener(activity, 4));
            activity.dialog.show();
            return true;
        }
        if (item.getItemId() == R.id.action_block) {
            Toast.makeText(activity, "User blocked successfully!", Toast.LENGTH_SHORT).show();
            activity.finish();
            return true;
        }
        return false;
    }
}
