package tag;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

/**
 * Views of a chip row (item_user_detail). The int is the kind of the merged binding class this
 * was built as; it is kept and not used.
 */
public final class ChipItemBinding {
    public final ConstraintLayout root;
    public final int kind;
    public final Chip chip;

    public ChipItemBinding(ConstraintLayout root, int kind, Chip chip) {
        this.root = root;
        this.kind = kind;
        this.chip = chip;
    }
}
