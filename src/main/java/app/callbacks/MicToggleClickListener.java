/*
 * Click handler for two controls of LiveFaceCallActivity, chosen by action. Action 0 toggles the
 * microphone: it flips the audio track's enabled state, swaps the mic icon and updates micEnabled
 * so that the next click goes the other way. Any other action closes the activity's bottom sheet
 * if it is showing.
 */
package app.callbacks;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ui.binding.VideoRendererBinding;
import kotlin.jvm.internal.Intrinsics;
import org.webrtc.MediaStreamTrack;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;

public final class MicToggleClickListener implements View.OnClickListener {
    /**
     * 0 is the mic button; every other value closes the bottom sheet.
     */
    public final int action;
    public final LiveFaceCallActivity activity;

    public MicToggleClickListener(LiveFaceCallActivity liveFaceCallActivity, int action) {
        this.action = action;
        this.activity = liveFaceCallActivity;
    }

    @Override
    public final void onClick(View view) {
        LiveFaceCallActivity liveFaceCallActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(liveFaceCallActivity, "this$0");
                // micEnabled true means the mic is on, so this branch mutes the track, shows
                // the mic-off icon and sets the flag to false.
                if (liveFaceCallActivity.micEnabled) {
                    MediaStreamTrack mediaStreamTrack = liveFaceCallActivity.audioTrack;
                    // With no audio track, nothing is muted, but the icon and the flag still
                    // change.
                    if (mediaStreamTrack != null) {
                        mediaStreamTrack.setEnabled(false);
                    }
                    VideoRendererBinding videoRendererBinding = liveFaceCallActivity.binding;
                    // If binding is unset, UninitializedPropertyAccessException is thrown after
                    // the track has already been disabled, and micEnabled keeps its old value.
                    if (videoRendererBinding != null) {
                        videoRendererBinding.btnMic.setImageDrawable(ContextCompat.getDrawable(liveFaceCallActivity, R.drawable.ic_mic_off));
                        liveFaceCallActivity.micEnabled = false;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reached only when micEnabled is false. The track is enabled again, the mic-on
                // icon is shown and the flag is set to true, so clicks alternate off, on, off.
                MediaStreamTrack mediaStreamTrack2 = liveFaceCallActivity.audioTrack;
                if (mediaStreamTrack2 != null) {
                    mediaStreamTrack2.setEnabled(true);
                }
                VideoRendererBinding videoRendererBinding2 = liveFaceCallActivity.binding;
                if (videoRendererBinding2 != null) {
                    videoRendererBinding2.btnMic.setImageDrawable(ContextCompat.getDrawable(liveFaceCallActivity, R.drawable.ic_mic_on));
                    liveFaceCallActivity.micEnabled = true;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(liveFaceCallActivity, "this$0");
                // If the sheet is null or not showing, the click has no effect; dismiss runs only
                // on a sheet that is showing.
                BottomSheetDialog bottomSheetDialog = liveFaceCallActivity.bottomSheetDialog;
                if (bottomSheetDialog != null) {
                    BottomSheetDialog showingDialog = bottomSheetDialog.isShowing() ? bottomSheetDialog : null;
                    if (showingDialog != null) {
                        showingDialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
