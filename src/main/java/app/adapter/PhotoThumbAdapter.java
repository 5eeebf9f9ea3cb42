package app.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import binding.PhotoThumbBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.MediaItem;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;

import util.ViewExtensionKt;

/**
 * Thumbnail strip with one selected item. selectedPosition starts at 0, so the first item shows
 * the selected marker.
 */
public final class PhotoThumbAdapter extends RecyclerView.e_2<RecyclerView.b0_2> {
    public final List<MediaItem> items;
    public int selectedPosition;
    public OnThumbSelectListener thumbSelectListener;

    public static final class ThumbViewHolder extends RecyclerView.b0_2 {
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
        wf.h_2.f((Object) arrayList, "data");
        // The list is kept as passed, not copied.
        this.items = arrayList;
        this.selectedPosition = 0;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void d(RecyclerView.b0_2 holder, int n) {
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
        MediaItem item = this.items.get(n);
        // Type 0 is a photo; any other type shows a video thumbnail with a play icon.
        boolean isPhoto = item.type == 0;
        PhotoThumbBinding binding = thumbViewHolder.binding;
        String url = item.url;
        if (isPhoto) {
            AppCompatImageView imgVideoThumb = (AppCompatImageView) binding.imgVideoThumb;
            wf.h_2.e((Object) imgVideoThumb, "imgVideoThumb");
            AppCompatImageView imgPlay = (AppCompatImageView) binding.imgPlay;
            wf.h_2.e((Object) imgPlay, "imgPlay");
            // Views not used by this type are hidden, because a recycled holder keeps the
            // visibility from its previous item.
            ViewExtensionKt.hideViews(new View[]{imgVideoThumb, imgPlay});
            SimpleDraweeView imgPhotoThumb = (SimpleDraweeView) binding.imgPhotoThumb;
            wf.h_2.e((Object) imgPhotoThumb, "imgPhotoThumb");
            ViewExtensionKt.showView(imgPhotoThumb);
            imgPhotoThumb.setImageURI(url);
        } else {
            AppCompatImageView imgVideoThumb = (AppCompatImageView) binding.imgVideoThumb;
            wf.h_2.e((Object) imgVideoThumb, "imgVideoThumb");
            AppCompatImageView imgPlay = (AppCompatImageView) binding.imgPlay;
            wf.h_2.e((Object) imgPlay, "imgPlay");
            imgVideoThumb.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(View.VISIBLE);
            SimpleDraweeView imgPhotoThumb = (SimpleDraweeView) binding.imgPhotoThumb;
            wf.h_2.e((Object) imgPhotoThumb, "imgPhotoThumb");
            ViewExtensionKt.setViewHidden(imgPhotoThumb, true);
            AppCompatImageView imageView = (AppCompatImageView) binding.imgVideoThumb;
            wf.h_2.e((Object) imageView, "imgVideoThumb");
            ViewExtensionKt.loadThumbnail(imageView, url);
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) binding.imgSelected;
        wf.h_2.e((Object) appCompatImageView, "imgSelected");
        // The marker is shown only at selectedPosition, so a full rebind restores the selection.
        ViewExtensionKt.setViewHidden(appCompatImageView, this.selectedPosition != n);
        ((MaterialCardView) binding.cardThumb).setOnClickListener(new ThumbClickListener(this, n));
    }

    @Override
    public final void e(RecyclerView.b0_2 holder, int n, List list) {
        wf.h_2.f((Object) list, "payloads");
        // With no payloads the row is fully rebound. With payloads only the marker changes and the
        // image is not reloaded; payloads other than "select" and "unselect" are ignored.
        if (list.isEmpty()) {
            d(holder, n);
        } else {
            // Payloads are applied in order, so the last one wins. Example: [unselect, select]
            // leaves the marker shown.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object payload = it.next();
                boolean isSelect = ViewExtensionKt.isSameText(payload.toString(), "select");
                PhotoThumbBinding binding = ((ThumbViewHolder) holder).binding;
                if (isSelect) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) binding.imgSelected;
                    wf.h_2.e((Object) appCompatImageView, "imgSelected");
                    ViewExtensionKt.showView(appCompatImageView);
                } else {
                    boolean isUnselect = ViewExtensionKt.isSameText(payload.toString(), "unselect");
                    if (isUnselect) {
                        AppCompatImageView appCompatImageView = (AppCompatImageView) binding.imgSelected;
                        wf.h_2.e((Object) appCompatImageView, "imgSelected");
                        ViewExtensionKt.setViewHidden(appCompatImageView, true);
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.b0_2 f(RecyclerView recyclerView, int n) {
        PhotoThumbBinding thumbBinding;
        LayoutInflater from;
        wf.h_2.f((Object) recyclerView, "parent");
        from = LayoutInflater.from(recyclerView.getContext());
        int layoutId = R.layout.item_user_photo_thumb;
        // missingId starts at the first lookup and is updated on each failed one, so the exception
        // names the view that is absent.
        int missingId = R.id.img_photo_thumb;
        View inflate = from.inflate(layoutId, recyclerView, false);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) n9.a_2.l(inflate, R.id.img_photo_thumb);
        if (simpleDraweeView != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) n9.a_2.l(inflate, R.id.img_play);
            if (appCompatImageView != null) {
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) n9.a_2.l(inflate, R.id.img_selected);
                if (appCompatImageView2 != null) {
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) n9.a_2.l(inflate, R.id.img_video_thumb);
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
