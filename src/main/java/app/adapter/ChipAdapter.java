/*
 * Shows a list of strings as chips, one Chip per row, each bound to the text at its position. The
 * row count is the list size.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import tag.ChipItemBinding;

import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.R;

public final class ChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> chips;

    /**
     * The list is kept as given, not copied, so later changes to it appear only once the adapter
     * is notified.
     */
    public ChipAdapter(ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.chips = data;
    }

    @Override
    public final int getItemCount() {
        return this.chips.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChipViewHolder) holder).binding.chip.setText(this.chips.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_user_detail, parent, false);
        // missingId names the view that the exception below reports when the Chip lookup fails.
        int missingId = R.id.chip;
        Chip chip = ViewBindings.findChildViewById(view, R.id.chip);
        if (chip != null) {
            return new ChipViewHolder(new ChipItemBinding((ConstraintLayout) view, 8, chip));
        }
        // A layout without the chip id fails at once with a NullPointerException naming that
        // resource, so no holder is ever returned without a chip.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static final class ChipViewHolder extends RecyclerView.ViewHolder {
        public final ChipItemBinding binding;

        public ChipViewHolder(ChipItemBinding chipBinding) {
            super(chipBinding.root);
            this.binding = chipBinding;
        }
    }
}
