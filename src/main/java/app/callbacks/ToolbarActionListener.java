/*
 * Click listener whose action picks one of three screens to act on. Action 0 opens a themed report
 * popup menu anchored on the clicked view in LiveFaceCallActivity. Action 1 records a choice in
 * PreferActivity and swaps the two images to show the boy option as selected. Any other value
 * shows a report toast and closes UserTalkActivity.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import binding.PreferBinding;
import capture.ReportItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.PreferActivity;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;
import ads.AppUtilsKt;

public final class ToolbarActionListener implements View.OnClickListener {
    /**
     * target must match the action: LiveFaceCallActivity for 0, PreferActivity for 1 and
     * UserTalkActivity otherwise, or the cast throws.
     */
    public final int action;
    public final AppCompatActivity target;

    public ToolbarActionListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LiveFaceCallActivity liveFaceCallActivity = (LiveFaceCallActivity) this.target;
                Intrinsics.checkNotNullParameter(liveFaceCallActivity, "this$0");
                // The popup needs a real anchor, so a null view fails here rather than inside
                // PopupMenu.
                Intrinsics.checkNotNull(view);
                // ContextThemeWrapper applies the CustomPopupMenu style to the popup without
                // changing the activity's own theme.
                PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(liveFaceCallActivity, R.style.CustomPopupMenu), view);
                popupMenu.getMenuInflater().inflate(R.menu.report_menu, popupMenu.getMenu());
                // Menu item clicks go to ReportItemClickListener with 6 and the same activity.
                popupMenu.setOnMenuItemClickListener(new ReportItemClickListener(6, liveFaceCallActivity));
                popupMenu.show();
                return;
            case 1:
                PreferActivity preferActivity = (PreferActivity) this.target;
                Intrinsics.checkNotNullParameter(preferActivity, "this$0");
                // hasChosen is set before the binding checks, so it stays true even if binding is
                // unset and an exception follows.
                preferActivity.hasChosen = true;
                PreferBinding preferBinding = preferActivity.binding;
                if (preferBinding != null) {
                    // The girl image is set back to its plain drawable and the boy image gets the
                    // selected one.
                    preferBinding.girlImage.setImageDrawable(AppUtilsKt.getDrawable(preferActivity, R.drawable.ic_girl));
                    PreferBinding preferBinding2 = preferActivity.binding;
                    if (preferBinding2 != null) {
                        preferBinding2.boyImage.setImageDrawable(AppUtilsKt.getDrawable(preferActivity, R.drawable.ic_boy_selected));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                UserTalkActivity userTalkActivity = (UserTalkActivity) this.target;
                Intrinsics.checkNotNullParameter(userTalkActivity, "this$0");
                // The toast is shown before the screen finishes.
                Toast.makeText(userTalkActivity, "User reported successfully!", Toast.LENGTH_SHORT).show();
                userTalkActivity.finish();
                return;
        }
    }
}
