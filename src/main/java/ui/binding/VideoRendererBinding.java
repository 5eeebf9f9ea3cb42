/*
 * Holds a video call screen's back, end-call, camera-switch, info and mic buttons, a waiting text
 * and the GLSurfaceView that shows the video. All are final and set once by the constructor.
 */
package ui.binding;

import android.opengl.GLSurfaceView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class VideoRendererBinding {

    public final AppCompatImageButton btnBack;

    public final AppCompatImageButton btnCallEnd;

    public final AppCompatImageButton btnCameraSwitch;

    public final AppCompatImageButton btnInfo;

    public final AppCompatImageButton btnMic;

    public final MaterialTextView txtWait;

    public final GLSurfaceView videoView;

    /**
     * Arguments after the root map onto the fields in order, so the five image buttons must be
     * passed in the order back, end call, camera switch, info, mic.
     */
    public VideoRendererBinding(final ConstraintLayout root,
                                 final AppCompatImageButton btnBack,
                                 final AppCompatImageButton btnCallEnd,
                                 final AppCompatImageButton btnCameraSwitch,
                                 final AppCompatImageButton btnInfo,
                                 final AppCompatImageButton btnMic,
                                 final MaterialTextView txtWait,
                                 final GLSurfaceView videoView) {
        this.btnBack = btnBack;
        this.btnCallEnd = btnCallEnd;
        this.btnCameraSwitch = btnCameraSwitch;
        this.btnInfo = btnInfo;
        this.btnMic = btnMic;
        this.txtWait = txtWait;
        this.videoView = videoView;
    }

}
