package ui.binding;

import android.opengl.GLSurfaceView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Keeps the call controls, the status text and the GL surface as final fields, each set once.
 */
public final class VideoRendererBinding {

    public final AppCompatImageButton micButton;

    public final AppCompatImageButton cameraButton;

    public final AppCompatImageButton flipButton;

    public final AppCompatImageButton endButton;

    public final AppCompatImageButton chatButton;

    public final MaterialTextView statusText;

    public final GLSurfaceView surfaceView;

    /**
     * The five buttons share one type, so argument order alone decides which field gets which
     * button.
     */
    public VideoRendererBinding(final ConstraintLayout root,
                                 final AppCompatImageButton btnMic,
                                 final AppCompatImageButton btnCamera,
                                 final AppCompatImageButton btnFlip,
                                 final AppCompatImageButton btnEnd,
                                 final AppCompatImageButton btnChat,
                                 final MaterialTextView tvStatus,
                                 final GLSurfaceView glSurfaceView) {
        this.micButton = btnMic;
        this.cameraButton = btnCamera;
        this.flipButton = btnFlip;
        this.endButton = btnEnd;
        this.chatButton = btnChat;
        this.statusText = tvStatus;
        this.surfaceView = glSurfaceView;
    }

}
