/*
 * Shows a strip of media thumbnails with one of them marked as selected. A full bind draws a photo
 * or video thumbnail by item type and shows the selected mark only at selectedPosition.
 * ThumbClickListener reports a tap, then sends "unselect" and "select" payloads. The payload
 * overload of onBindViewHolder turns those payloads into toggling just the mark, without reloading
 * any image.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.PhotoThumbBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.MediaItem;

import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;

import ads.AppUtilsKt;

public final class PhotoThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MediaItem> items;
    /**
     * Starts at 0, so the first thumbnail shows the mark before any tap; ThumbClickListener moves
     * it.
     */
    public int selectedPosition;
    /**
     * Null until a caller assigns it; taps still move the selection while it is null.
     */
    public OnThumbSelectListener thumbSelectListener;

    public static final class ThumbViewHolder extends RecyclerView.ViewHolder {
        public final PhotoThumbBinding binding;

        public ThumbViewHolder(PhotoThumbBinding thumbBinding) {
            super(thumbBinding.root);
            this.binding = thumbBinding;
        }
    }

    public interface OnThumbSelectListener {
        void onThumbSelected(int position);
    }

    public PhotoThumbAdapter(UserDetailActivity userDetailActivity, ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The list is held as given, not copied.
        this.items = data;
        this.selectedPosition = 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
        MediaItem item = this.items.get(position);
        // Type 0 shows the photo view; every other type shows the video thumbnail with a play
        // badge.
        boolean isPhoto = item.type == 0;
        PhotoThumbBinding binding = thumbViewHolder.binding;
        String url = item.url;
        // Both branches set the visibility of every thumbnail view, because a recycled holder may
        // still show the previous item's views.
        if (isPhoto) {
            AppCompatImageView imgVideoThumb = binding.imgVideoThumb;
            Intrinsics.checkNotNullExpressionValue(imgVideoThumb, "imgVideoThumb");
            AppCompatImageView imgPlay = binding.imgPlay;
            Intrinsics.checkNotNullExpressionValue(imgPlay, "imgPlay");
            AppUtilsKt.hideViews(new View[]{imgVideoThumb, imgPlay});
            SimpleDraweeView imgPhotoThumb = binding.imgPhotoThumb;
            Intrinsics.checkNotNullExpressionValue(imgPhotoThumb, "imgPhotoThumb");
            AppUtilsKt.showView(imgPhotoThumb);
            imgPhotoThumb.setImageURI(url);
        } else {
            AppCompatImageView imgVideoThumb = binding.imgVideoThumb;
            Intrinsics.checkNotNullExpressionValue(imgVideoThumb, "imgVideoThumb");
            AppCompatImageView imgPlay = binding.imgPlay;
            Intrinsics.checkNotNullExpressionValue(imgPlay, "imgPlay");
            imgVideoThumb.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(View.VISIBLE);
            SimpleDraweeView imgPhotoThumb = binding.imgPhotoThumb;
            Intrinsics.checkNotNullExpressionValue(imgPhotoThumb, "imgPhotoThumb");
            AppUtilsKt.setViewHidden(imgPhotoThumb, true);
            AppUtilsKt.loadImage(imgVideoThumb, url);
        }
        AppCompatImageView imgSelected = binding.imgSelected;
        Intrinsics.checkNotNullExpressionValue(imgSelected, "imgSelected");
        // Example: with selectedPosition 2, the row at 2 shows the mark, while the rows at 0, 1
        // and 3 hide it.
        AppUtilsKt.setViewHidden(imgSelected, this.selectedPosition != position);
        // A new ThumbClickListener carries this bind's position, so a recycled row reports its
        // current index.
        binding.cardThumb.setOnClickListener(new ThumbClickListener(this, position));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // An empty payload list means a full rebind, as after notifyItemChanged with no payload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Payloads are handled in order. When both "unselect" and "select" reach one row, as
            // when the selected thumb is tapped again, the last payload decides whether the mark
            // shows.
            Iterator it = payloads.iterator();
            while (it.hasNext()) {
                Object payload = it.next();
                boolean isSelect = AppUtilsKt.isSameText(payload.toString(), "select");
                PhotoThumbBinding binding = ((ThumbViewHolder) holder).binding;
                if (isSelect) {
                    Intrinsics.checkNotNullExpressionValue(binding.imgSelected, "imgSelected");
                    AppUtilsKt.showView(binding.imgSelected);
                } else {
                    // A payload that matches neither string changes nothing.
                    boolean isUnselect = AppUtilsKt.isSameText(payload.toString(), "unselect");
                    if (isUnselect) {
                        Intrinsics.checkNotNullExpressionValue(binding.imgSelected, "imgSelected");
                        AppUtilsKt.setViewHidden(binding.imgSelected, true);
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.item_user_photo_thumb;
        // missingId starts at the first lookup's id and is reassigned in each failing branch, so
        // the exception names the first view that was not found.
        int missingId = R.id.img_photo_thumb;
        View view = inflater.inflate(layoutId, parent, false);
        SimpleDraweeView imgPhotoThumb = ViewBindings.findChildViewById(view, R.id.img_photo_thumb);
        if (imgPhotoThumb != null) {
            AppCompatImageView imgPlay = ViewBindings.findChildViewById(view, R.id.img_play);
            if (imgPlay != null) {
                AppCompatImageView imgSelected = ViewBindings.findChildViewById(view, R.id.img_selected);
                if (imgSelected != null) {
                    AppCompatImageView imgVideoThumb = ViewBindings.findChildViewById(view, R.id.img_video_thumb);
                    if (imgVideoThumb != null) {
                        // The card root serves as both the binding root and cardThumb, which is
                        // the view that takes clicks in onBindViewHolder.
                        PhotoThumbBinding thumbBinding = new PhotoThumbBinding((MaterialCardView) view, imgPhotoThumb, imgPlay, imgSelected, imgVideoThumb, (MaterialCardView) view);
                        return new ThumbViewHolder(thumbBinding);
                    } else {
                        missingId = R.id.img_video_thumb;
                    }
                } else {
                    missingId = R.id.img_selected;
                }
            } else {
                missingId = R.id.img_play;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
