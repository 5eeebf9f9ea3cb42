package app.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import tag.ChipItemBinding;

import us.belbenor.randomchat.livetalk.R;

public final class ChipAdapter extends RecyclerView.e_2<RecyclerView.b0_2> {
    public final List<String> chips;

    /**
     * The list passed in is kept, not copied.
     */
    public ChipAdapter(ArrayList arrayList) {
        wf.h_2.f((Object) arrayList, "data");
        this.chips = arrayList;
    }

    @Override
    public final int a() {
        return this.chips.size();
    }

    @Override
    public final void d(RecyclerView.b0_2 holder, int n) {
        ((Chip) ((ChipViewHolder) holder).binding.chip).setText(this.chips.get(n));
    }

    @Override
    public final RecyclerView.b0_2 f(RecyclerView recyclerView, int n) {
        wf.h_2.f((Object) recyclerView, "parent");
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        View inflate = from.inflate(R.layout.item_user_detail, recyclerView, false);
        int i = R.id.chip;
        // The chip view is required; if the layout lacks it, inflation fails with an exception
        // naming the chip's resource.
        Chip chip = (Chip) n9.a_2.l(inflate, R.id.chip);
        if (chip != null) {
            return new ChipViewHolder(new ChipItemBinding((ConstraintLayout) inflate, 8, chip));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static final class ChipViewHolder extends RecyclerView.b0_2 {
        public final ChipItemBinding binding;

        public ChipViewHolder(ChipItemBinding chipBinding) {
            super((ConstraintLayout) chipBinding.root);
            this.binding = chipBinding;
        }
    }
}
