package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import app.model.ChatMessage;
import header.SentMessageBinding;
import kotlin.jvm.internal.Intrinsics;
import render.ReceivedMessageBinding;

/**
 * LiveChatActivity's messages: an item with viewType 0 is the user's own message (SentMessageBinding
 * row), and any other value the partner's (ReceivedMessageBinding row).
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
            SentMessageBinding headerBinding = ((HeaderViewHolder) holder).binding;
            ((MaterialTextView) headerBinding.txtMessage).setText(((ChatMessage) this.messages.get(position)).message);
            ((MaterialTextView) headerBinding.txtTime).setText(((ChatMessage) this.messages.get(position)).time);
            return;
        }
        ReceivedMessageBinding roomBinding = ((RoomViewHolder) holder).binding;
        ((MaterialTextView) roomBinding.txtMessage).setText(((ChatMessage) this.messages.get(position)).message);
        ((MaterialTextView) roomBinding.txtTime).setText(((ChatMessage) this.messages.get(position)).time);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view type other than 0 inflates a partner row, so new types need a branch here and
        // in onBindViewHolder.
        if (viewType == 0) {
            SentMessageBinding headerBinding = SentMessageBinding.inflate(inflater, parent);
            return new HeaderViewHolder(headerBinding);
        }
        ReceivedMessageBinding roomBinding = ReceivedMessageBinding.inflate(inflater, parent);
        return new RoomViewHolder(roomBinding);
    }

    public static final class RoomViewHolder extends RecyclerView.ViewHolder {
        public final ReceivedMessageBinding binding;

        public RoomViewHolder(ReceivedMessageBinding roomBinding) {
            super(roomBinding.root);
            this.binding = roomBinding;
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final SentMessageBinding binding;

        public HeaderViewHolder(SentMessageBinding headerBinding) {
            super(headerBinding.root);
            this.binding = headerBinding;
        }
    }
}
