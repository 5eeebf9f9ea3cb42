package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import app.model.ChatMessage;
import header.HeaderItemBinding;
import render.RoomItemBinding;

/**
 * LiveChatActivity's messages: an item with viewType 0 is the user's own message (HeaderItemBinding
 * row), and any other value the partner's (RoomItemBinding row).
 */
public final class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList messages = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Return 0 only for own messages, since onBindViewHolder and onCreateViewHolder both branch on
        // 0 and onBindViewHolder casts the holder to match.
        return ((ChatMessage) this.messages.get(position)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Holders of type 0 come from onCreateViewHolder as HeaderViewHolder; any other type is cast to
        // RoomViewHolder.
        if (viewType == 0) {
            HeaderItemBinding headerBinding = ((HeaderViewHolder) holder).binding;
            ((MaterialTextView) headerBinding.txtTitle).setText(((ChatMessage) this.messages.get(position)).message);
            ((MaterialTextView) headerBinding.txtDescription).setText(((ChatMessage) this.messages.get(position)).time);
            return;
        }
        RoomItemBinding roomBinding = ((RoomViewHolder) holder).binding;
        ((MaterialTextView) roomBinding.txtTitle).setText(((ChatMessage) this.messages.get(position)).message);
        ((MaterialTextView) roomBinding.txtDescription).setText(((ChatMessage) this.messages.get(position)).time);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view type other than 0 inflates a partner row, so new types need a branch here and
        // in onBindViewHolder.
        if (viewType == 0) {
            HeaderItemBinding headerBinding = HeaderItemBinding.inflate(inflater, parent);
            return new HeaderViewHolder(headerBinding);
        }
        RoomItemBinding roomBinding = RoomItemBinding.inflate(inflater, parent);
        return new RoomViewHolder(roomBinding);
    }

    public static final class RoomViewHolder extends RecyclerView.ViewHolder {
        public final RoomItemBinding binding;

        public RoomViewHolder(RoomItemBinding roomBinding) {
            super(roomBinding.root);
            this.binding = roomBinding;
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final HeaderItemBinding binding;

        public HeaderViewHolder(HeaderItemBinding headerBinding) {
            super(headerBinding.root);
            this.binding = headerBinding;
        }
    }
}
