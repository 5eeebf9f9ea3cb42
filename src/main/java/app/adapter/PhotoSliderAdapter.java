package app.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.PhotoSliderBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import gesture.ZoomTapListener;

import java.util.List;

import listener.IndexedClickListener;

import model.MediaItem;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.zoom.ZoomableDraweeView;

import util.ViewExtensionKt;

/**
 * Slider of media items. Type 0 is shown as an image, any other type as a video. When autoplay is
 * true, photos use the zoomable view; otherwise they use the plain one.
 */
public final class PhotoSliderAdapter extends RecyclerView.e_2<RecyclerView.b0_2> {
    public final boolean autoplay;
    public SliderListener sliderListener;
    public final List<MediaItem> items;

    public interface SliderListener {
        void onItemClick();
    }

    public PhotoSliderAdapter(List<MediaItem> list, boolean z) {
        wf.h_2.f((Object) list, "data");
        this.items = list;
        this.autoplay = z;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void d(RecyclerView.b0_2 holder, int n) {
        SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;
        MediaItem item = this.items.get(n);
        // Only type 0 is a photo; every other type is played as video.
        boolean isPhoto = item.type == 0;
        PhotoSliderBinding binding = sliderViewHolder.binding;
        String url = item.url;
        if (isPhoto) {
            VideoView videoView = binding.videoView;
            wf.h_2.e((Object) videoView, "videoView");
            // Each branch hides the views it does not use, because a recycled holder keeps the
            // visibility set by an earlier bind.
            ViewExtensionKt.setViewHidden(videoView, true);
            if (!this.autoplay) {
                ZoomableDraweeView zoomableDraweeView = binding.imgPhotoZoom;
                wf.h_2.e((Object) zoomableDraweeView, "imgPhotoZoom");
                ViewExtensionKt.setViewHidden(zoomableDraweeView, true);
                SimpleDraweeView simpleDraweeView = binding.imgPhotoView;
                wf.h_2.e((Object) simpleDraweeView, "imgPhotoView");
                ViewExtensionKt.showView(simpleDraweeView);
                simpleDraweeView.setImageURI(url);
            } else {
                SimpleDraweeView simpleDraweeView = binding.imgPhotoView;
                wf.h_2.e((Object) simpleDraweeView, "imgPhotoView");
                ViewExtensionKt.setViewHidden(simpleDraweeView, true);
                ZoomableDraweeView zoomableDraweeView = binding.imgPhotoZoom;
                wf.h_2.e((Object) zoomableDraweeView, "imgPhotoZoom");
                ViewExtensionKt.showView(zoomableDraweeView);
                // Long press is turned off and taps go to ZoomTapListener.
                zoomableDraweeView.setAllowTouchInterceptionWhileZoomed(false);
                zoomableDraweeView.setIsLongpressEnabled(false);
                zoomableDraweeView.setTapListener(new ZoomTapListener(zoomableDraweeView));
                j6.e_2 config = j6.b_2.a;
                j6.d_2 controllerBuilder = new j6.d_2(config.a, config.c, config.b, null, null);
                m7.a_2 imageRequest = null;
                controllerBuilder.j = null;
                // A null or empty url leaves imageRequest null, so the controller is built without
                // a request.
                if (url != null && !url.isEmpty()) {
                    Uri parse = Uri.parse(url);
                    if (parse != null) {
                        m7.b_2 requestBuilder = new m7.b_2();
                        requestBuilder.a = parse;
                        requestBuilder.d = a7.e_2.d;
                        imageRequest = requestBuilder.a();
                    }
                    controllerBuilder.d = imageRequest;
                } else {
                    if (url != null && url.length() != 0) {
                        Uri parse = Uri.parse(url);
                        if (parse != null) {
                            m7.b_2 requestBuilder = new m7.b_2();
                            requestBuilder.a = parse;
                            imageRequest = requestBuilder.a();
                        }
                    }
                    controllerBuilder.d = imageRequest;
                }
                zoomableDraweeView.setController(controllerBuilder.a());
            }
        } else {
            VideoView videoView = binding.videoView;
            wf.h_2.e((Object) videoView, "videoView");
            ViewExtensionKt.showView(videoView);
            View[] viewArr = new View[2];
            ZoomableDraweeView zoomableDraweeView = binding.imgPhotoZoom;
            wf.h_2.e((Object) zoomableDraweeView, "imgPhotoZoom");
            viewArr[0] = zoomableDraweeView;
            SimpleDraweeView simpleDraweeView = binding.imgPhotoView;
            wf.h_2.e((Object) simpleDraweeView, "imgPhotoView");
            viewArr[1] = simpleDraweeView;
            ViewExtensionKt.hideViews(viewArr);
            // Uri.parse throws on a null url, so video items must carry one, unlike photos.
            wf.h_2.f((Object) url, "<this>");
            Uri parse = Uri.parse(url);
            wf.h_2.e((Object) parse, "parse(...)");
            videoView.setVideoURI(parse);
            videoView.setOnCompletionListener(new EmptyCompletionListener());
            // Playback starts once prepared; completion does nothing.
            videoView.setOnPreparedListener(new StartOnPreparedListener());
        }
        // The click listener is set again on every bind because the holder may be recycled.
        binding.container.setOnClickListener(new IndexedClickListener(2, this));
    }

    @Override
    public final RecyclerView.b0_2 f(RecyclerView recyclerView, int n) {
        wf.h_2.f((Object) recyclerView, "parent");
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        View inflate = from.inflate(R.layout.item_user_photo_slider, recyclerView, false);
        // missingId is advanced before each lookup, so the exception names the first view the
        // layout lacks.
        int missingId = R.id.img_photo_view;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) n9.a_2.l(inflate, R.id.img_photo_view);
        if (simpleDraweeView != null) {
            missingId = R.id.img_photo_zoom;
            ZoomableDraweeView zoomableDraweeView = (ZoomableDraweeView) n9.a_2.l(inflate, R.id.img_photo_zoom);
            if (zoomableDraweeView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                missingId = R.id.video_view;
                VideoView videoView = (VideoView) n9.a_2.l(inflate, R.id.video_view);
                if (videoView != null) {
                    PhotoSliderBinding sliderBinding = new PhotoSliderBinding(constraintLayout, simpleDraweeView,
                            zoomableDraweeView, constraintLayout, videoView);
                    return new SliderViewHolder(sliderBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public static final class SliderViewHolder extends RecyclerView.b0_2 {
        public final PhotoSliderBinding binding;

        public SliderViewHolder(PhotoSliderBinding sliderBinding) {
            super(sliderBinding.root);
            this.binding = sliderBinding;
        }
    }
}
