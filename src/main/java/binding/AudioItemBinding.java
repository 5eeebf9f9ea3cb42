package binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of an audio list row (item_audio): its play button and title.
 */
public final class AudioItemBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton btnPlay;
    public final MaterialTextView txtTitle;

    public AudioItemBinding(ConstraintLayout root, AppCompatImageButton btnPlay, MaterialTextView txtTitle) {
        this.root = root;
        this.btnPlay = btnPlay;
        this.txtTitle = txtTitle;
    }
}
