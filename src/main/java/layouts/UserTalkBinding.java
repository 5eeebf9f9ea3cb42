/*
 * Inflates the talk screen and binds its eight required children through one loop over an id
 * array. The array's order and the constructor's argument order must match: index 0 is the back
 * button and index 7 is the send button. Each slot is cast to its type only after every lookup has
 * succeeded. The constructor is private, so inflate is the only way to get an instance.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import us.belbenor.randomchat.livetalk.R;

/**
 * Views of the talk screen (activity_user_talk): the profile's name, picture and status, the
 * message list and the input.
 */
public final class UserTalkBinding {
    public final LinearLayout root;
    public final AppCompatImageButton backButton;
    public final SimpleDraweeView imgDp;
    public final MaterialTextView title;
    public final MaterialTextView statusText;
    public final AppCompatImageButton menuButton;
    public final RecyclerView messageList;
    public final AppCompatEditText messageInput;
    public final AppCompatImageButton sendButton;

    private UserTalkBinding(LinearLayout root, AppCompatImageButton backButton, SimpleDraweeView imgDp,
                            MaterialTextView title, MaterialTextView statusText, AppCompatImageButton menuButton,
                            RecyclerView messageList, AppCompatEditText messageInput, AppCompatImageButton sendButton) {
        this.root = root;
        this.backButton = backButton;
        this.imgDp = imgDp;
        this.title = title;
        this.statusText = statusText;
        this.menuButton = menuButton;
        this.messageList = messageList;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
    }

    public static UserTalkBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root is returned on its own, and no parent's
        // layout params are applied to it.
        View view = inflater.inflate(R.layout.activity_user_talk, null, false);
        // Adding, removing or reordering an id here means changing the indexes and casts in the
        // return below to match, or the wrong view gets bound or a cast fails.
        int[] ids = {R.id.btn_back, R.id.img_dp, R.id.txt_title, R.id.txt_status, R.id.btn_menu, R.id.rv_messages,
                R.id.et_message, R.id.btn_send};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Throws on the first missing id, with its resource name; e.g. if et_message is
            // absent, the loop stops at i = 6 and btn_send is never looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new UserTalkBinding((LinearLayout) view, (AppCompatImageButton) views[0], (SimpleDraweeView) views[1],
                (MaterialTextView) views[2], (MaterialTextView) views[3], (AppCompatImageButton) views[4],
                (RecyclerView) views[5], (AppCompatEditText) views[6], (AppCompatImageButton) views[7]);
    }
}
