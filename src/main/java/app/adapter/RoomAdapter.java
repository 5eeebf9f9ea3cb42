package app.adapter;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import header.HeaderItemBinding;
import model.RoomListItem;
import render.RoomItemBinding;

/**
 * Mixed list: an item with viewType 0 is a header, and any other value is a room row.
 */
public final class RoomAdapter extends RecyclerView.e_2<RecyclerView.b0_2> {
    public final ArrayList rooms = new ArrayList();

    @Override
    public final int a() {
        return this.rooms.size();
    }

    @Override
    public final int c(int n) {
        // Return 0 only for items meant as headers, since d and f both branch on 0 and d casts the
        // holder to match.
        return ((RoomListItem) this.rooms.get(n)).viewType;
    }

    @Override
    public final void d(RecyclerView.b0_2 holder, int n) {
        int viewType = holder.f;
        ArrayList arrayList = this.rooms;
        // Holders of type 0 come from f as HeaderViewHolder; any other type is cast to
        // RoomViewHolder.
        if (viewType == 0) {
            HeaderItemBinding headerBinding = ((HeaderViewHolder) holder).binding;
            ((MaterialTextView) headerBinding.txtTitle).setText(((RoomListItem) arrayList.get(n)).title);
            ((MaterialTextView) headerBinding.txtDescription).setText(((RoomListItem) arrayList.get(n)).description);
            return;
        }
        RoomItemBinding roomBinding = ((RoomViewHolder) holder).binding;
        ((MaterialTextView) roomBinding.txtTitle).setText(((RoomListItem) arrayList.get(n)).title);
        ((MaterialTextView) roomBinding.txtDescription).setText(((RoomListItem) arrayList.get(n)).description);
    }

    @Override
    public final RecyclerView.b0_2 f(RecyclerView recyclerView, int n) {
        wf.h_2.f((Object) recyclerView, "parent");
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        // Every view type other than 0 inflates a room row, so new types need a branch here and in
        // d.
        if (n == 0) {
            HeaderItemBinding headerBinding = HeaderItemBinding.inflate(from, recyclerView);
            return new HeaderViewHolder(headerBinding);
        }
        RoomItemBinding roomBinding = RoomItemBinding.inflate(from, recyclerView);
        return new RoomViewHolder(roomBinding);
    }

    public static final class RoomViewHolder extends RecyclerView.b0_2 {
        public final RoomItemBinding binding;

        public RoomViewHolder(RoomItemBinding roomBinding) {
            super((ConstraintLayout) roomBinding.root);
            this.binding = roomBinding;
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.b0_2 {
        public final HeaderItemBinding binding;

        public HeaderViewHolder(HeaderItemBinding headerBinding) {
            super((ConstraintLayout) headerBinding.root);
            this.binding = headerBinding;
        }
    }
}
