/*
 * Builds the recorded voice-call screen and owns the call's teardown. onCreate binds the views by
 * hand, routes the back arrow and system back through the end-call prompt, and starts
 * AudioCallLoadTimer behind a connecting dialog that cannot be cancelled. The player, the timer,
 * the dialogs and the handler are shared fields. stopCall is the common teardown for all of them.
 * releaseCall and exitCall leave by opening FindAgainActivity and finishing, while showEndCallAd
 * finishes only after the interstitial confirms.
 */
package us.belbenor.randomchat.livetalk.activities;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;

import actions.TalkActionCallback;
import app.callbacks.AudioCallLoadTimer;
import app.callbacks.ButtonClickListener;
import app.callbacks.ConfirmDialogListener;
import app.callbacks.InfoOrCallClickListener;
import app.capture.UiSwitchTask;
import app.capture.VoiceCallMenuListener;
import app.interstitial.InterstitialAds;
import ui.binding.VoiceCallBinding;

import us.belbenor.randomchat.livetalk.R;

/**
 * The recorded voice call, opened from a profile. After a connecting dialog (AudioCallLoadTimer) a
 * clip from "audioUrl" plays with the call timer on the screen; when it ends, or the user ends the
 * call, the screen leads on to FindAgainActivity. The info button opens the report/block popup.
 */
public final class VoiceCallActivity extends AppCompatActivity {
    public VoiceCallBinding binding;
    /**
     * Bound to the main looper. releaseCall and onDestroy clear everything posted to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The connecting dialog, closed by AudioCallLoadTimer. */
    public Dialog loadingDialog;
    public MediaPlayer mediaPlayer;
    /** The running call timer. */
    public UiSwitchTask timerRunnable;
    /** "End the call?" asked by the end button or back. */
    public AlertDialog endCallDialog;
    /** "Strangers has ended audio Call.", shown when the clip ends. */
    public AlertDialog callEndedDialog;
    /** The report sheet. */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Starts true, so the call opens with the microphone on.
     */
    public boolean micEnabled = true;
    public AudioCallLoadTimer loadTimer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and not attached, so the binding below can look up its children
        // before the root becomes the content view.
        View root = getLayoutInflater().inflate(R.layout.activity_voice_call, null, false);
        this.binding = new VoiceCallBinding((ConstraintLayout) root,
                (MaterialCardView) root.findViewById(R.id.ad_native),
                (FrameLayout) root.findViewById(R.id.admob_native),
                (NativeAdLayout) root.findViewById(R.id.fb_native),
                (LottieAnimationView) root.findViewById(R.id.lottie),
                (AppCompatTextView) root.findViewById(R.id.txt_timer),
                (MaterialTextView) root.findViewById(R.id.txt_wait),
                (AppCompatImageButton) root.findViewById(R.id.btn_call_end),
                (AppCompatImageButton) root.findViewById(R.id.btn_mic),
                (AppCompatImageButton) root.findViewById(R.id.btn_info),
                (AppCompatImageButton) root.findViewById(R.id.btn_back));
        setContentView(root);

        // The end button goes through InfoOrCallClickListener. The back arrow and system back call
        // onCallEndClick directly, so both ask before ending.
        this.binding.btnCallEnd.setOnClickListener(new InfoOrCallClickListener(this, 1));
        this.binding.micButton.setOnClickListener(new ButtonClickListener(this, 4));
        this.binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallEndClick();
            }
        });
        this.binding.btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wrapper applies the CustomPopupMenu style to the popup only, not to the
                // whole activity.
                PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(VoiceCallActivity.this, R.style.CustomPopupMenu), view);
                popupMenu.getMenuInflater().inflate(R.menu.report_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new VoiceCallMenuListener(VoiceCallActivity.this));
                popupMenu.show();
            }
        });
        // Takes over system back, so leaving the screen always passes through the confirm dialog.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                onCallEndClick();
            }
        });

        // The dialog has no title and cannot be cancelled, so the user cannot dismiss it while the
        // timer runs. It closes through AudioCallLoadTimer or stopCall.
        AppCompatDialog dialog = new AppCompatDialog(this);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_connect);
        dialog.setCancelable(false);
        this.loadingDialog = dialog;
        dialog.show();
        this.loadTimer = new AudioCallLoadTimer(this);
        this.loadTimer.start();
    }

    /** Asks before ending; not while another call dialog shows. */
    public final void onCallEndClick() {
        // Stops dialogs from stacking. A second tap while "End the call?" is still open returns
        // here without opening another dialog.
        if ((this.endCallDialog != null && this.endCallDialog.isShowing())
                || (this.callEndedDialog != null && this.callEndedDialog.isShowing())) {
            return;
        }
        // Yes is handled by ConfirmDialogListener action 1. No only closes the dialog.
        this.endCallDialog = new MaterialAlertDialogBuilder(this)
                .setTitle("Confirm")
                .setMessage("Do you want to end this audio call?")
                .setPositiveButton("Yes", new ConfirmDialogListener(this, 1))
                .setNegativeButton("No", null)
                .show();
    }

    public final void releasePlayer() {
        // The field is cleared before the player is stopped, so a later call (stopCall runs again
        // in onDestroy) finds null and does nothing.
        MediaPlayer player = this.mediaPlayer;
        this.mediaPlayer = null;
        if (player != null) {
            try {
                // stop throws IllegalStateException in states where stopping is not allowed.
                // release still runs after the catch.
                player.stop();
            } catch (IllegalStateException e) {
                // never started
            }
            player.release();
        }
    }

    /** Stops the load wait, the clip and the animation. */
    public final void stopCall() {
        // The load timer is cancelled first, before the connecting dialog and the player are torn
        // down.
        if (this.loadTimer != null) {
            this.loadTimer.cancel();
        }
        // The dialog is dismissed only while it is still showing.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        releasePlayer();
        this.binding.lottie.cancelAnimation();
    }

    /** The report sheet's report button: ends the call and goes on to FindAgainActivity. */
    public final void releaseCall() {
        if (this.bottomSheetDialog != null && this.bottomSheetDialog.isShowing()) {
            this.bottomSheetDialog.dismiss();
        }
        Toast.makeText(this, "User reported successfully!", Toast.LENGTH_SHORT).show();
        stopCall();
        // A null token removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
        exitCall();
    }

    public final void openFindAgain() {
        Intent intent = new Intent(this, FindAgainActivity.class);
        // The "audio_call" feature tells FindAgainActivity which kind of search to offer again.
        intent.putExtra("feature", "audio_call");
        startActivity(intent);
    }

    /** Goes on to FindAgainActivity and closes this screen. */
    public final void exitCall() {
        openFindAgain();
        // finish follows startActivity, so this screen drops out of the back stack behind
        // FindAgainActivity.
        finish();
    }

    /**
     * Only forwards to exitCall.
     */
    public final void leaveCall() {
        exitCall();
    }

    /** Ends the call and shows the interstitial; the screen closes after it. */
    public final void showEndCallAd() {
        // The call is stopped before the ad appears, so the clip does not keep playing under it.
        stopCall();
        InterstitialAds.showAd(this, new TalkActionCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        }, false);
    }

    @Override
    public final void onDestroy() {
        // This repeats the teardown when the screen closes by any path, then drops pending handler
        // work so no posted step runs on a destroyed screen.
        stopCall();
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
