/*
 * Handles the positive button of a confirm dialog for one of two screens, chosen by action. For a
 * LiveChatActivity it locks the chat input and closes the dialog. For a VoiceCallActivity it goes
 * back to openFindAgain, drops pending handler work and shows the end-call ad.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import ui.binding.ChatInputBinding;
import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 picks the LiveChatActivity branch and any other value picks the VoiceCallActivity branch;
     * target must be of that type or the cast throws ClassCastException.
     */
    public final int action;
    public final AppCompatActivity target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                LiveChatActivity liveChatActivity = (LiveChatActivity) this.target;
                Intrinsics.checkNotNullParameter(liveChatActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                ChatInputBinding chatInputBinding = liveChatActivity.binding;
                // The input field and the emoji button are both disabled before dismiss. If
                // binding is still unset, Kotlin's UninitializedPropertyAccessException is thrown
                // and the dialog stays open.
                if (chatInputBinding != null) {
                    chatInputBinding.messageInput.setEnabled(false);
                    ChatInputBinding chatInputBinding2 = liveChatActivity.binding;
                    if (chatInputBinding2 != null) {
                        chatInputBinding2.emojiButton.setEnabled(false);
                        dialog.dismiss();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                VoiceCallActivity voiceCallActivity = (VoiceCallActivity) this.target;
                Intrinsics.checkNotNullParameter(voiceCallActivity, "this$0");
                voiceCallActivity.openFindAgain();
                // removeCallbacksAndMessages(null) drops every pending runnable and message on
                // this handler. The dialog itself is not dismissed in this branch.
                voiceCallActivity.handler.removeCallbacksAndMessages(null);
                voiceCallActivity.showEndCallAd();
                return;
        }
    }

    public ConfirmDialogListener(AppCompatActivity activityBase, int action) {
        this.action = action;
        this.target = activityBase;
    }
}
