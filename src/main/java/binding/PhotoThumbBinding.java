/*
 * Holder for a photo thumbnail's views: the card, the photo, and play, selected and video overlay
 * icons, all supplied by whoever constructs it.
 */
package binding;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of a thumbnail (item_user_photo_thumb): the card is both root and cardThumb.
 */
public final class PhotoThumbBinding {
    public final MaterialCardView root;
    public final SimpleDraweeView imgPhotoThumb;
    public final AppCompatImageView imgPlay;
    public final AppCompatImageView imgSelected;
    public final AppCompatImageView imgVideoThumb;
    public final MaterialCardView cardThumb;

    /**
     * Each argument is stored as passed, null included, and is never reassigned. Passing the same
     * card as root and cardThumb makes both fields refer to one view.
     */
    public PhotoThumbBinding(MaterialCardView root, SimpleDraweeView imgPhotoThumb, AppCompatImageView imgPlay,
                             AppCompatImageView imgSelected, AppCompatImageView imgVideoThumb, MaterialCardView cardThumb) {
        this.root = root;
        this.imgPhotoThumb = imgPhotoThumb;
        this.imgPlay = imgPlay;
        this.imgSelected = imgSelected;
        this.imgVideoThumb = imgVideoThumb;
        this.cardThumb = cardThumb;
    }
}
