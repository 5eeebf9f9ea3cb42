package render;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import us.belbenor.randomchat.livetalk.R;

/**
 * Views of one live-chat row with the partner's message (item_talk_received): the text and its time.
 */
public final class RoomItemBinding {

	public final View root;

	public final View txtTitle;

	public final View txtDescription;

	public RoomItemBinding(final View root, final View txtTitle, final View txtDescription) {
		this.root = root;
		this.txtTitle = txtTitle;
		this.txtDescription = txtDescription;
	}

	/**
	 * Inflates item_talk_received into parent without attaching it.
	 */
	public static RoomItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_talk_received, parent, false);
		int id = R.id.txt_message;
		View txtTitle = ViewBindings.findChildViewById(view, R.id.txt_message);
		if (txtTitle != null) {
			id = R.id.txt_time;
			View txtDescription = ViewBindings.findChildViewById(view, R.id.txt_time);
			if (txtDescription != null) {
				return new RoomItemBinding(view, txtTitle, txtDescription);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

}
