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

/**
 * Thumbnail strip with one selected item. selectedPosition starts at 0, so the first item shows
 * the selected marker.
 */
public final class PhotoThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MediaItem> items;
    public int selectedPosition;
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

    public PhotoThumbAdapter(UserDetailActivity userDetailActivity, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter((Object) arrayList, "data");
        // The list is kept as passed, not copied.
        this.items = arrayList;
        this.selectedPosition = 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
        MediaItem item = this.items.get(n);
        // Type 0 is a photo; any other type shows a video thumbnail with a play icon.
        boolean isPhoto = item.type == 0;
        PhotoThumbBinding binding = thumbViewHolder.binding;
        String url = item.url;
        if (isPhoto) {
            AppCompatImageView imgVideoThumb = (AppCompatImageView) binding.imgVideoThumb;
            Intrinsics.checkNotNullExpressionValue((Object) imgVideoThumb, "imgVideoThumb");
            AppCompatImageView imgPlay = (AppCompatImageView) binding.imgPlay;
            Intrinsics.checkNotNullExpressionValue((Object) imgPlay, "imgPlay");
            // Views not used by this type are hidden, because a recycled holder keeps the
            // visibility from its previous item.
            AppUtilsKt.hideViews(new View[]{imgVideoThumb, imgPlay});
            SimpleDraweeView imgPhotoThumb = (SimpleDraweeView) binding.imgPhotoThumb;
            Intrinsics.checkNotNullExpressionValue((Object) imgPhotoThumb, "imgPhotoThumb");
            AppUtilsKt.showView(imgPhotoThumb);
            imgPhotoThumb.setImageURI(url);
        } else {
            AppCompatImageView imgVideoThumb = (AppCompatImageView) binding.imgVideoThumb;
            Intrinsics.checkNotNullExpressionValue((Object) imgVideoThumb, "imgVideoThumb");
            AppCompatImageView imgPlay = (AppCompatImageView) binding.imgPlay;
            Intrinsics.checkNotNullExpressionValue((Object) imgPlay, "imgPlay");
            imgVideoThumb.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(View.VISIBLE);
            SimpleDraweeView imgPhotoThumb = (SimpleDraweeView) binding.imgPhotoThumb;
            Intrinsics.checkNotNullExpressionValue((Object) imgPhotoThumb, "imgPhotoThumb");
            AppUtilsKt.setViewHidden(imgPhotoThumb, true);
            AppCompatImageView imageView = (AppCompatImageView) binding.imgVideoThumb;
            Intrinsics.checkNotNullExpressionValue((Object) imageView, "imgVideoThumb");
            AppUtilsKt.loadImage(imageView, url);
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) binding.imgSelected;
        Intrinsics.checkNotNullExpressionValue((Object) appCompatImageView, "imgSelected");
        // The marker is shown only at selectedPosition, so a full rebind restores the selection.
        AppUtilsKt.setViewHidden(appCompatImageView, this.selectedPosition != n);
        ((MaterialCardView) binding.cardThumb).setOnClickListener(new ThumbClickListener(this, n));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n, List<Object> list) {
        Intrinsics.checkNotNullParameter((Object) list, "payloads");
        // With no payloads the row is fully rebound. With payloads only the marker changes and the
        // image is not reloaded; payloads other than "select" and "unselect" are ignored.
        if (list.isEmpty()) {
            onBindViewHolder(holder, n);
        } else {
            // Payloads are applied in order, so the last one wins. Example: [unselect, select]
            // leaves the marker shown.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object payload = it.next();
                boolean isSelect = AppUtilsKt.isSameText(payload.toString(), "select");
                PhotoThumbBinding binding = ((ThumbViewHolder) holder).binding;
                if (isSelect) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) binding.imgSelected;
                    Intrinsics.checkNotNullExpressionValue((Object) appCompatImageView, "imgSelected");
                    AppUtilsKt.showView(appCompatImageView);
                } else {
                    boolean isUnselect = AppUtilsKt.isSameText(payload.toString(), "unselect");
                    if (isUnselect) {
                        AppCompatImageView appCompatImageView = (AppCompatImageView) binding.imgSelected;
                        Intrinsics.checkNotNullExpressionValue((Object) appCompatImageView, "imgSelected");
                        AppUtilsKt.setViewHidden(appCompatImageView, true);
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int n) {
        PhotoThumbBinding thumbBinding;
        LayoutInflater from;
        Intrinsics.checkNotNullParameter((Object) recyclerView, "parent");
        from = LayoutInflater.from(recyclerView.getContext());
        int layoutId = R.layout.item_user_photo_thumb;
        // missingId starts at the first lookup and is updated on each failed one, so the exception
        // names the view that is absent.
        int missingId = R.id.img_photo_thumb;
        View inflate = from.inflate(layoutId, recyclerView, false);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(inflate, R.id.img_photo_thumb);
        if (simpleDraweeView != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img_play);
            if (appCompatImageView != null) {
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img_selected);
                if (appCompatImageView2 != null) {
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img_video_thumb);
                    if (appCompatImageView3 != null) {
                        thumbBinding = new PhotoThumbBinding((MaterialCardView) inflate, simpleDraweeView, appCompatImageView, appCompatImageView2, appCompatImageView3, (MaterialCardView) inflate);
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
