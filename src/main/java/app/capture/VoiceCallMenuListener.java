/*
 * Handles the two items of the voice call's report/block menu. Report builds a bottom sheet from
 * an inflated layout, stores it on the activity, wires its two buttons and shows it. Block shows a
 * toast and then ends the call. An item that matches neither id falls through with no action.
 */
package app.capture;

import android.app.Dialog;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.callbacks.CloseOrProceedClickListener;
import app.callbacks.SwitchClickListener;
import app.render.ReportDialogBinding;
import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

/**
 * The report/block popup menu of the recorded voice call; owner is that VoiceCallActivity.
 */
public final class VoiceCallMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Object owner;

    public VoiceCallMenuListener(Object target) {
        this.owner = target;
    }

    @Override public boolean onMenuItemClick(MenuItem item) {
        VoiceCallActivity activity = (VoiceCallActivity) this.owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.action_report) {
            ReportDialogBinding binding = ReportDialogBinding.inflate(activity.getLayoutInflater());
            BottomSheetDialog sheet = new BottomSheetDialog(activity);
            // The sheet is stored on the activity before its content and buttons are set, and the
            // show below reads that field.
            activity.bottomSheetDialog = sheet;
            sheet.setContentView(binding.root);
            binding.primaryButton.setOnClickListener(new SwitchClickListener(5, activity));
            binding.secondaryButton.setOnClickListener(new CloseOrProceedClickListener(4, activity));
            Dialog dialog = activity.bottomSheetDialog;
            if (dialog != null) {
                dialog.show();
            }
        } else if (item.getItemId() == R.id.action_block) {
            Toast.makeText(activity, "User blocked successfully!", Toast.LENGTH_SHORT).show();
            // The call is stopped first. Then every pending callback and message on the activity's
            // handler is removed, and only then is the call left.
            activity.stopCall();
            activity.handler.removeCallbacksAndMessages(null);
            activity.leaveCall();
        }
        // Returning true marks every click as handled, including clicks on items that matched
        // neither id.
        return true;
    }
}
