package ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Keeps the chat screen's input buttons, text field, message list and title texts. The root here
 * is a LinearLayout.
 */
public final class ChatInputBinding {

    public final AppCompatImageButton sendButton;

    public final AppCompatImageButton attachButton;

    public final AppCompatImageButton emojiButton;

    public final AppCompatEditText messageInput;

    public final RecyclerView messageList;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    /**
     * All three buttons share one type, so a wrong argument order compiles silently and wires the
     * wrong button.
     */
    public ChatInputBinding(final LinearLayout inputRoot,
                             final AppCompatImageButton btnSend,
                             final AppCompatImageButton btnAttach,
                             final AppCompatImageButton btnEmoji,
                             final AppCompatEditText etInput,
                             final RecyclerView rvMessages,
                             final MaterialTextView tvTitle,
                             final MaterialTextView tvSubtitle) {
        this.sendButton = btnSend;
        this.attachButton = btnAttach;
        this.emojiButton = btnEmoji;
        this.messageInput = etInput;
        this.messageList = rvMessages;
        this.titleText = tvTitle;
        this.subtitleText = tvSubtitle;
    }

}
