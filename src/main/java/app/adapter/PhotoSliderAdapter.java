/*
 * Pages through media items, showing each one as a plain photo, a zoomable photo or a video inside
 * one shared row layout. onBindViewHolder picks a view from the item's type and the autoplay flag,
 * hides the other two views and loads the url into the one shown. Videos start as soon as
 * StartOnPreparedListener sees them prepared. onCreateViewHolder inflates the row and requires all
 * three views to exist.
 */
package app.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.PhotoSliderBinding;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import gesture.ZoomTapListener;

import java.util.List;

import listener.IndexedClickListener;

import model.MediaItem;

import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.zoom.ZoomableDraweeView;

import ads.AppUtilsKt;

public final class PhotoSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once per adapter; for photo items, false uses the plain image view and true uses the
     * zoomable one.
     */
    public final boolean autoplay;
    /**
     * The constructor does not set this, so it stays null until a caller assigns it.
     */
    public SliderListener sliderListener;
    /**
     * Kept as given, not copied; bind positions index into it directly.
     */
    public final List<MediaItem> items;

    public interface SliderListener {
        void onItemClick();
    }

    public PhotoSliderAdapter(List<MediaItem> data, boolean autoplay) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.items = data;
        this.autoplay = autoplay;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;
        MediaItem item = this.items.get(position);
        // Type 0 is treated as a photo; every other type value goes to the video branch.
        boolean isPhoto = item.type == 0;
        PhotoSliderBinding binding = sliderViewHolder.binding;
        String url = item.url;
        // Each branch sets the visibility of all three views, because a recycled holder may still
        // show whichever view the previous item used.
        if (isPhoto) {
            VideoView videoView = binding.videoView;
            Intrinsics.checkNotNullExpressionValue(videoView, "videoView");
            AppUtilsKt.setViewHidden(videoView, true);
            if (!this.autoplay) {
                ZoomableDraweeView zoomableDraweeView = binding.imgPhotoZoom;
                Intrinsics.checkNotNullExpressionValue(zoomableDraweeView, "imgPhotoZoom");
                AppUtilsKt.setViewHidden(zoomableDraweeView, true);
                SimpleDraweeView simpleDraweeView = binding.imgPhotoView;
                Intrinsics.checkNotNullExpressionValue(simpleDraweeView, "imgPhotoView");
                AppUtilsKt.showView(simpleDraweeView);
                simpleDraweeView.setImageURI(url);
            } else {
                SimpleDraweeView simpleDraweeView = binding.imgPhotoView;
                Intrinsics.checkNotNullExpressionValue(simpleDraweeView, "imgPhotoView");
                AppUtilsKt.setViewHidden(simpleDraweeView, true);
                ZoomableDraweeView zoomableDraweeView = binding.imgPhotoZoom;
                Intrinsics.checkNotNullExpressionValue(zoomableDraweeView, "imgPhotoZoom");
                AppUtilsKt.showView(zoomableDraweeView);
                // With interception off while zoomed, a parent such as the pager cannot take the
                // touch stream away from a zoomed photo.
                zoomableDraweeView.setAllowTouchInterceptionWhileZoomed(false);
                zoomableDraweeView.setIsLongpressEnabled(false);
                zoomableDraweeView.setTapListener(new ZoomTapListener(zoomableDraweeView));
                // The zoom view loads through a controller built for the url instead of through
                // setImageURI.
                zoomableDraweeView.setController(Fresco.newDraweeControllerBuilder().setUri(url).build());
            }
        } else {
            VideoView videoView = binding.videoView;
            Intrinsics.checkNotNullExpressionValue(videoView, "videoView");
            AppUtilsKt.showView(videoView);
            Intrinsics.checkNotNullExpressionValue(binding.imgPhotoZoom, "imgPhotoZoom");
            Intrinsics.checkNotNullExpressionValue(binding.imgPhotoView, "imgPhotoView");
            AppUtilsKt.hideViews(binding.imgPhotoZoom, binding.imgPhotoView);
            // Uri.parse needs a non-null url, so a null item url fails here, before any parsing.
            Intrinsics.checkNotNullParameter(url, "<this>");
            Uri uri = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
            videoView.setVideoURI(uri);
            // Completion does nothing and preparation starts playback, so each bound video plays
            // once through on its own.
            videoView.setOnCompletionListener(new EmptyCompletionListener());
            videoView.setOnPreparedListener(new StartOnPreparedListener());
        }
        // The click handler is attached to the whole container on every bind, replacing the
        // handler a recycled holder carried.
        binding.container.setOnClickListener(new IndexedClickListener(2, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_user_photo_slider, parent, false);
        // missingId is moved ahead of each lookup, so the exception names the first view that was
        // not found.
        int missingId = R.id.img_photo_view;
        SimpleDraweeView imgPhotoView = ViewBindings.findChildViewById(view, R.id.img_photo_view);
        if (imgPhotoView != null) {
            missingId = R.id.img_photo_zoom;
            ZoomableDraweeView imgPhotoZoom = ViewBindings.findChildViewById(view, R.id.img_photo_zoom);
            if (imgPhotoZoom != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                missingId = R.id.video_view;
                VideoView videoView = ViewBindings.findChildViewById(view, R.id.video_view);
                if (videoView != null) {
                    PhotoSliderBinding sliderBinding = new PhotoSliderBinding(layout, imgPhotoView,
                            imgPhotoZoom, layout, videoView);
                    return new SliderViewHolder(sliderBinding);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static final class SliderViewHolder extends RecyclerView.ViewHolder {
        public final PhotoSliderBinding binding;

        public SliderViewHolder(PhotoSliderBinding sliderBinding) {
            super(sliderBinding.root);
            this.binding = sliderBinding;
        }
    }
}
