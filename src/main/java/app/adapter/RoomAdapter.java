package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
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
    public final int getItemViewType(int n) {
        // Return 0 only for own messages, since onBindViewHolder and onCreateViewHolder both branch on
        // 0 and onBindViewHolder casts the holder to match.
        return ((ChatMessage) this.messages.get(n)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        int viewType = holder.getItemViewType();
        ArrayList arrayList = this.messages;
        // Holders of type 0 come from onCreateViewHolder as HeaderViewHolder; any other type is cast to
        // RoomViewHolder.
        if (viewType == 0) {
            SentMessageBinding headerBinding = ((HeaderViewHolder) holder).binding;
            ((MaterialTextView) headerBinding.txtMessage).setText(((ChatMessage) arrayList.get(n)).message);
            ((MaterialTextView) headerBinding.txtTime).setText(((ChatMessage) arrayList.get(n)).time);
            return;
        }
        ReceivedMessageBinding roomBinding = ((RoomViewHolder) holder).binding;
        ((MaterialTextView) roomBinding.txtMessage).setText(((ChatMessage) arrayList.get(n)).message);
        ((MaterialTextView) roomBinding.txtTime).setText(((ChatMessage) arrayList.get(n)).time);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int n) {
        Intrinsics.checkNotNullParameter((Object) recyclerView, "parent");
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        // Every view type other than 0 inflates a partner row, so new types need a branch here and
        // in onBindViewHolder.
        if (n == 0) {
            SentMessageBinding headerBinding = SentMessageBinding.inflate(from, recyclerView);
            return new HeaderViewHolder(headerBinding);
        }
        ReceivedMessageBinding roomBinding = ReceivedMessageBinding.inflate(from, recyclerView);
        return new RoomViewHolder(roomBinding);
    }

    public static final class RoomViewHolder extends RecyclerView.ViewHolder {
        public final ReceivedMessageBinding binding;

        public RoomViewHolder(ReceivedMessageBinding roomBinding) {
            super((View) roomBinding.root);
            this.binding = roomBinding;
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final SentMessageBinding binding;

        public HeaderViewHolder(SentMessageBinding headerBinding) {
            super((View) headerBinding.root);
            this.binding = headerBinding;
        }
    }
}
