/*
 * Inflates the live-chat layout and binds eight child views to fields. inflate() finds each child
 * by id, stops with a NullPointerException naming the first id it cannot find, and casts the
 * inflated root and the children to their widget types. The result holds the root plus the chat's
 * buttons, input field, message list and two title texts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import us.belbenor.randomchat.livetalk.R;

public final class ChatInputBinding {

    /**
     * This is the inflated layout's own root view, cast to LinearLayout.
     */
    public final LinearLayout root;

    public final AppCompatImageButton endButton;

    public final AppCompatImageButton sendButton;

    public final AppCompatImageButton attachButton;

    public final AppCompatImageButton emojiButton;

    public final AppCompatEditText messageInput;

    public final RecyclerView messageList;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public ChatInputBinding(final LinearLayout inputRoot,
                             final AppCompatImageButton btnEnd,
                             final AppCompatImageButton btnSend,
                             final AppCompatImageButton btnAttach,
                             final AppCompatImageButton btnEmoji,
                             final AppCompatEditText etInput,
                             final RecyclerView rvMessages,
                             final MaterialTextView tvTitle,
                             final MaterialTextView tvSubtitle) {
        this.root = inputRoot;
        this.endButton = btnEnd;
        this.sendButton = btnSend;
        this.attachButton = btnAttach;
        this.emojiButton = btnEmoji;
        this.messageInput = etInput;
        this.messageList = rvMessages;
        this.titleText = tvTitle;
        this.subtitleText = tvSubtitle;
    }

    public static ChatInputBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the returned view is detached and the caller must
        // attach it.
        View view = inflater.inflate(R.layout.activity_live_chat, null, false);
        // Order matters: ids[i] ends up in views[i], and the constructor call casts by position,
        // so et_message at index 4 must become the AppCompatEditText.
        int[] ids = {R.id.btn_end, R.id.btn_send, R.id.btn_attach, R.id.btn_emoji, R.id.et_message, R.id.rv_messages,
                R.id.txt_title, R.id.txt_subtitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Ids are checked in array order, so only the first missing one is named;
                // getResourceName gives its full resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // A root or child of another widget type fails here with ClassCastException.
        return new ChatInputBinding((LinearLayout) view, (AppCompatImageButton) views[0], (AppCompatImageButton) views[1],
                (AppCompatImageButton) views[2], (AppCompatImageButton) views[3], (AppCompatEditText) views[4],
                (RecyclerView) views[5], (MaterialTextView) views[6], (MaterialTextView) views[7]);
    }
}
