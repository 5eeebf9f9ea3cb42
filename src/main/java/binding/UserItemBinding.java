/*
 * Holds a profile card's views without inflating or looking anything up, so the caller supplies
 * every view, including the card twice.
 */
package binding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of a profile card (item_user). The card is both rootView and root.
 */
public final class UserItemBinding {
    public final MaterialCardView rootView;
    /**
     * A Fresco SimpleDraweeView, which loads its picture from a URI.
     */
    public final SimpleDraweeView imgDp;
    public final MaterialCardView root;
    public final MaterialTextView txtCountry;
    public final MaterialTextView txtName;

    public UserItemBinding(MaterialCardView rootView, SimpleDraweeView imgDp, MaterialCardView root,
                           MaterialTextView txtCountry, MaterialTextView txtName) {
        this.rootView = rootView;
        this.imgDp = imgDp;
        this.root = root;
        this.txtCountry = txtCountry;
        this.txtName = txtName;
    }
}
