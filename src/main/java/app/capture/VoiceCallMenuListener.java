package app.capture;

import android.app.Dialog;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import app.callbacks.ActionClickListener2;
import app.render.tr;
import app.capture.b1_2;
import app.capture.i0_2;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

/**
 * owner's type depends on the entry point: a casts it to i0_2.a_2, and onMenuItemClick casts it to
 * VoiceCallActivity.
 */
public final class VoiceCallMenuListener implements k2.k_2, b1_2.a_2, m.n0_2.a_2 {
    public final Object owner;

    public VoiceCallMenuListener(Object target) {
        this.owner = target;
    }

    @Override public void a(Object value) {
        ((i0_2.a_2) this.owner).i(value);
    }

    @Override public void onMenuItemClick(MenuItem item) {
        VoiceCallActivity activity = (VoiceCallActivity) this.owner;
        wf.h_2.f(activity, "this$0");
        wf.h_2.f(item, "item");
        if (item.getItemId() == R.id.action_report) {
            tr binding = tr.a(activity.getLayoutInflater());
            BottomSheetDialog sheet = new BottomSheetDialog(activity);
            // Stored on the activity first. show() goes through the field, so a null field skips
            // showing.
            activity.reportDialog = sheet;
            sheet.setContentView((ConstraintLayout) binding.a);
            ((MaterialButton) binding.c).setOnClickListener(new cb.a_2(activity, 5));
            ((MaterialButton) binding.b).setOnClickListener(new ActionClickListener2(4, activity));
            Dialog visible = activity.reportDialog;
            if (visible != null) {
                visible.show();
            }
        } else if (item.getItemId() == R.id.action_block) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "User blocked successfully!", 0).show();
            // Stops the call and drops every pending handler callback and message (null token)
            // before leaving.
            activity.stopCall();
            activity.handler.removeCallbacksAndMessages((Object) null);
            activity.leaveCall();
        }
    }
}
