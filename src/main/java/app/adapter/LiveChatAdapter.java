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
public final class LiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
        // Holders of type 0 come from onCreateViewHolder as SentViewHolder; any other type is cast to
        // ReceivedViewHolder.
        if (viewType == 0) {
            SentMessageBinding sentBinding = ((SentViewHolder) holder).binding;
            ((MaterialTextView) sentBinding.txtMessage).setText(((ChatMessage) this.messages.get(position)).message);
            ((MaterialTextView) sentBinding.txtTime).setText(((ChatMessage) this.messages.get(position)).time);
            return;
        }
        ReceivedMessageBinding receivedBinding = ((ReceivedViewHolder) holder).binding;
        ((MaterialTextView) receivedBinding.txtMessage).setText(((ChatMessage) this.messages.get(position)).message);
        ((MaterialTextView) receivedBinding.txtTime).setText(((ChatMessage) this.messages.get(position)).time);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view type other than 0 inflates a partner row, so new types need a branch here and
        // in onBindViewHolder.
        if (viewType == 0) {
            SentMessageBinding sentBinding = SentMessageBinding.inflate(inflater, parent);
            return new SentViewHolder(sentBinding);
        }
        ReceivedMessageBinding receivedBinding = ReceivedMessageBinding.inflate(inflater, parent);
        return new ReceivedViewHolder(receivedBinding);
    }

    public static final class ReceivedViewHolder extends RecyclerView.ViewHolder {
        public final ReceivedMessageBinding binding;

        public ReceivedViewHolder(ReceivedMessageBinding receivedBinding) {
            super(receivedBinding.root);
            this.binding = receivedBinding;
        }
    }

    public static final class SentViewHolder extends RecyclerView.ViewHolder {
        public final SentMessageBinding binding;

        public SentViewHolder(SentMessageBinding sentBinding) {
            super(sentBinding.root);
            this.binding = sentBinding;
        }
    }
}
