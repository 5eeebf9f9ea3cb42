package ui.binding;

import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the camera screen's buttons, the camera preview and the video view. All are final and set
 * once.
 * The camera screen is the recorded video call (activity_face_call). The button fields stand for:
 * backButton btn_back, callEndButton btn_call_end, switchButton btn_camera_switch, infoButton
 * btn_info, micButton btn_mic.
 */
public final class CameraPreviewBinding {

    public final AppCompatImageButton backButton;

    public final AppCompatImageButton callEndButton;

    public final AppCompatImageButton switchButton;

    public final AppCompatImageButton infoButton;

    public final AppCompatImageButton micButton;

    public final PreviewView cameraPreview;

    public final VideoView videoView;

    /**
     * Arguments map one to one onto fields in order. Swapping two buttons of the same type would
     * compile but wire the wrong view.
     */
    public CameraPreviewBinding(final ConstraintLayout root,
                                 final AppCompatImageButton btnBack,
                                 final AppCompatImageButton btnCallEnd,
                                 final AppCompatImageButton btnSwitch,
                                 final AppCompatImageButton btnInfo,
                                 final AppCompatImageButton btnMic,
                                 final PreviewView cameraPreview,
                                 final VideoView videoView) {
        this.backButton = btnBack;
        this.callEndButton = btnCallEnd;
        this.switchButton = btnSwitch;
        this.infoButton = btnInfo;
        this.micButton = btnMic;
        this.cameraPreview = cameraPreview;
        this.videoView = videoView;
    }

}
