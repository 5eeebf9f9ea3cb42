/*
 * Holder for a slider page's views, filled through the constructor: a plain image view, a zoomable
 * image view and a video view under one root.
 */
package binding;

import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import us.belbenor.randomchat.livetalk.zoom.ZoomableDraweeView;

/**
 * Views of a slider page (item_user_photo_slider): the root is also the tap container.
 */
public final class PhotoSliderBinding {
    public final ConstraintLayout root;
    public final SimpleDraweeView imgPhotoView;
    public final ZoomableDraweeView imgPhotoZoom;
    public final ConstraintLayout container;
    public final VideoView videoView;

    /**
     * Stores the five references exactly as passed. Nothing is null-checked, and the final fields
     * keep the same views for the binding's lifetime.
     */
    public PhotoSliderBinding(ConstraintLayout root, SimpleDraweeView imgPhotoView, ZoomableDraweeView imgPhotoZoom,
                              ConstraintLayout container, VideoView videoView) {
        this.root = root;
        this.imgPhotoView = imgPhotoView;
        this.imgPhotoZoom = imgPhotoZoom;
        this.container = container;
        this.videoView = videoView;
    }
}
