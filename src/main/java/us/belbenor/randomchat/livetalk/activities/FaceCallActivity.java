package us.belbenor.randomchat.livetalk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.VideoView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.util.concurrent.ListenableFuture;

import actions.TalkActionCallback;
import app.callbacks.CloseOrProceedClickListener;
import app.callbacks.ActivityClickListener;
import app.callbacks.ButtonClickListener;
import app.capture.CameraBindRunnable;
import app.callbacks.DismissDialogListener;
import app.callbacks.EndCallDialogListener;
import app.callbacks.NavigationClickListener;
import app.callbacks.SwitchClickListener;
import app.callbacks.VideoCountdownTimer;
import app.interstitial.InterstitialAds;
import app.render.ReportDialogBinding;
import ui.binding.CameraPreviewBinding;

import us.belbenor.randomchat.livetalk.R;

/**
 * The recorded ("fake") video call, opened by the search once the live-call limit is reached. It
 * shows the own camera (CameraX, front or back), a connecting dialog, and after VideoCountdownTimer
 * a clip from "videoUrl" as the stranger; when the clip ends, the "ended" dialog leads on to
 * FindAgainActivity.
 */
public final class FaceCallActivity extends AppCompatActivity {
    public CameraPreviewBinding binding;
    /** The connecting dialog, closed by VideoCountdownTimer. */
    public AppCompatDialog alertDialog;
    /** "End the call?" asked by the end button or back. */
    public AlertDialog exitDialog;
    /** "Strangers has ended Video Call.", shown when the clip ends. */
    public AlertDialog confirmDialog;
    /** The report sheet. */
    public BottomSheetDialog bottomSheetDialog;
    public boolean micEnabled = true;
    public CameraSelector cameraSelector;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public VideoCountdownTimer countdownTimer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_face_call, null, false);
        this.binding = new CameraPreviewBinding((ConstraintLayout) root,
                (AppCompatImageButton) root.findViewById(R.id.btn_back),
                (AppCompatImageButton) root.findViewById(R.id.btn_call_end),
                (AppCompatImageButton) root.findViewById(R.id.btn_camera_switch),
                (AppCompatImageButton) root.findViewById(R.id.btn_info),
                (AppCompatImageButton) root.findViewById(R.id.btn_mic),
                (PreviewView) root.findViewById(R.id.camera_preview),
                (VideoView) root.findViewById(R.id.video_view));
        setContentView(root);

        this.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
        this.cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        this.cameraProviderFuture.addListener(new CameraBindRunnable(4, this), ContextCompat.getMainExecutor(this));

        this.binding.micButton.setOnClickListener(new ActivityClickListener(this, 0));
        this.binding.switchButton.setOnClickListener(new ButtonClickListener(this, 0));
        this.binding.backButton.setOnClickListener(new SwitchClickListener(0, this));
        this.binding.callEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        this.binding.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReportSheet();
            }
        });
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                showExitDialog();
            }
        });

        AppCompatDialog dialog = new AppCompatDialog(this);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_connect);
        dialog.setCancelable(false);
        this.alertDialog = dialog;
        dialog.show();
        this.countdownTimer = new VideoCountdownTimer(this);
        this.countdownTimer.start();
    }

    /**
     * Binds the preview to the chosen camera (CameraBindRunnable runs this once the provider is
     * ready). Without that camera the call goes on with no preview.
     */
    public final void bindCamera() {
        try {
            ProcessCameraProvider provider = this.cameraProviderFuture.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(this.binding.cameraPreview.getSurfaceProvider());
            provider.unbindAll();
            provider.bindToLifecycle(this, this.cameraSelector, preview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks before ending; not while another call dialog shows. */
    public final void showExitDialog() {
        if ((this.exitDialog != null && this.exitDialog.isShowing())
                || (this.confirmDialog != null && this.confirmDialog.isShowing())) {
            return;
        }
        this.exitDialog = new MaterialAlertDialogBuilder(this)
                .setTitle("Confirm")
                .setMessage("Do you want to end this video call?")
                .setPositiveButton("Yes", new EndCallDialogListener(this, 0))
                .setNegativeButton("No", new DismissDialogListener(0))
                .show();
    }

    /** The report sheet: report leaves for FindAgainActivity, cancel closes it. */
    public final void showReportSheet() {
        ReportDialogBinding report = ReportDialogBinding.inflate(getLayoutInflater());
        this.bottomSheetDialog = new BottomSheetDialog(this);
        this.bottomSheetDialog.setContentView(report.root);
        report.primaryButton.setOnClickListener(new NavigationClickListener(0, this));
        report.secondaryButton.setOnClickListener(new CloseOrProceedClickListener(0, this));
        this.bottomSheetDialog.show();
    }

    /** Stops the clip, the countdown and the camera, and closes the dialogs. */
    public final void release() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        this.binding.videoView.stopPlayback();
        if (this.cameraProviderFuture != null && this.cameraProviderFuture.isDone()) {
            try {
                this.cameraProviderFuture.get().unbindAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }
        if (this.bottomSheetDialog != null && this.bottomSheetDialog.isShowing()) {
            this.bottomSheetDialog.dismiss();
        }
    }

    /** Ends the call and closes the screen. */
    public final void releaseCall() {
        release();
        finish();
    }

    /** Ends the call and goes on to FindAgainActivity. */
    public final void leaveCall() {
        goToFindAgain();
    }

    public final void goToFindAgain() {
        release();
        Intent intent = new Intent(this, FindAgainActivity.class);
        intent.putExtra("feature", "video_call");
        startActivity(intent);
        finish();
    }

    /** Ends the call, then the interstitial, then FindAgainActivity. */
    public final void showEndCallAd() {
        release();
        InterstitialAds.showAd(this, new TalkActionCallback() {
            @Override
            public void onConfirm() {
                goToFindAgain();
            }

            @Override
            public void onCancel() {
            }
        }, false);
    }

    @Override
    public final void onDestroy() {
        release();
        super.onDestroy();
    }
}
