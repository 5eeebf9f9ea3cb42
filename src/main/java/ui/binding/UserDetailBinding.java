/*
 * Inflates the user detail layout, resolves its nine child views by id, failing on the first
 * absent one, and passes them with the root to a private constructor that stores them in final
 * fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import us.belbenor.randomchat.livetalk.R;

/**
 * Views of the user detail screen (activity_user_detail): the photo/video slider, its thumbnail
 * strip, name, chips, bio and the message and call buttons.
 */
public final class UserDetailBinding {
    public final ConstraintLayout root;
    public final ViewPager2 photoSlider;
    public final AppCompatImageButton backButton;
    public final RecyclerView photoThumbs;
    public final MaterialTextView name;
    public final RecyclerView chipList;
    public final MaterialTextView bio;
    public final MaterialButton messageButton;
    public final MaterialButton callButton;
    public final CircularProgressIndicator loadingView;

    /**
     * Private, so inflate is the only way to obtain an instance with every view checked non-null.
     */
    private UserDetailBinding(ConstraintLayout root, ViewPager2 photoSlider, AppCompatImageButton backButton,
                              RecyclerView photoThumbs, MaterialTextView name, RecyclerView chipList, MaterialTextView bio,
                              MaterialButton messageButton, MaterialButton callButton, CircularProgressIndicator loadingView) {
        this.root = root;
        this.photoSlider = photoSlider;
        this.backButton = backButton;
        this.photoThumbs = photoThumbs;
        this.name = name;
        this.chipList = chipList;
        this.bio = bio;
        this.messageButton = messageButton;
        this.callButton = callButton;
        this.loadingView = loadingView;
    }

    public static UserDetailBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root carries no container layout
        // parameters.
        View view = inflater.inflate(R.layout.activity_user_detail, null, false);
        // Index i here pairs with views[i] in the constructor call below; for example index 3,
        // R.id.txt_name, becomes the name field as a MaterialTextView.
        int[] ids = {R.id.photo_slider, R.id.btn_back, R.id.photo_thumbs, R.id.txt_name, R.id.chip_list,
                R.id.txt_bio, R.id.btn_message, R.id.btn_call, R.id.loading_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Stops at the first absent id and reports its resource name, so a layout missing
                // any of the nine views never yields a partly filled binding.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The inflated root itself must be a ConstraintLayout, and each found view must have the
        // type cast here, or a ClassCastException is thrown.
        return new UserDetailBinding((ConstraintLayout) view, (ViewPager2) views[0], (AppCompatImageButton) views[1],
                (RecyclerView) views[2], (MaterialTextView) views[3], (RecyclerView) views[4], (MaterialTextView) views[5],
                (MaterialButton) views[6], (MaterialButton) views[7], (CircularProgressIndicator) views[8]);
    }
}
