/*
 * Messages enter through addMessage, which appends and announces one insert at a time.
 * getItemViewType folds every viewType except 0 and 4 into 3, and onCreateViewHolder maps 0, 4 and
 * 3 to the sent, photo and received layouts. One holder class serves all three; binding chooses
 * between photo and text by whether the inflated layout has img_photo.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import app.model.ChatMessage;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

/**
 * Messages of the talk screen: the user's own (viewType 0) on the right, the profile's text on the
 * left, and its photos (viewType 4), whose tap goes to photoCallback.
 */
public final class UserTalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_OWN = 0;
    public static final int TYPE_PHOTO = 4;

    public final UserTalkActivity activity;
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * May stay null, in which case photo taps do nothing.
     */
    public PhotoClickListener photoCallback;

    public interface PhotoClickListener {
        void onPhotoClick(String url);
    }

    public UserTalkAdapter(UserTalkActivity activity) {
        this.activity = activity;
    }

    /** Appends the message and shows it. */
    public void addMessage(ChatMessage message) {
        messages.add(message);
        // The new item's index is the last one: after adding to two messages, the size is 3 and
        // notifyItemInserted(2) is sent.
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = messages.get(position).viewType;
        // For example, viewTypes 1 and 2 both become 3, so they share the received layout and one
        // recycled-holder pool.
        return viewType == TYPE_OWN || viewType == TYPE_PHOTO ? viewType : 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_OWN ? R.layout.item_talk_sent
                : viewType == TYPE_PHOTO ? R.layout.item_talk_photo : R.layout.item_talk_received;
        return new MessageViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder row = (MessageViewHolder) holder;
        ChatMessage message = messages.get(position);
        row.txtTime.setText(message.time);
        // The branch depends on whether the layout has img_photo, not on viewType; on photo rows,
        // message holds the image URI.
        if (row.imgPhoto != null) {
            row.imgPhoto.setImageURI(message.message);
            // The lambda captures this bind's message, so a tap reports the URL the row was last
            // bound with.
            row.imgPhoto.setOnClickListener(v -> {
                if (photoCallback != null) {
                    photoCallback.onPhotoClick(message.message);
                }
            });
        } else {
            row.txtMessage.setText(message.message);
        }
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView txtMessage;
        public final MaterialTextView txtTime;
        public final SimpleDraweeView imgPhoto;

        public MessageViewHolder(View view) {
            super(view);
            this.txtMessage = view.findViewById(R.id.txt_message);
            this.txtTime = view.findViewById(R.id.txt_time);
            // findViewById returns null for ids the layout lacks, and a null imgPhoto sends
            // onBindViewHolder to the text branch.
            this.imgPhoto = view.findViewById(R.id.img_photo);
        }
    }
}
