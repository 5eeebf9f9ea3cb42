package header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import us.belbenor.randomchat.livetalk.R;

/**
 * Views of one live-chat row with the own message (item_talk_sent): the text and its time.
 */
public final class HeaderItemBinding {

	public final View root;

	public final View txtTitle;

	public final View txtDescription;

	public HeaderItemBinding(final View root, final View txtTitle, final View txtDescription) {
		this.root = root;
		this.txtTitle = txtTitle;
		this.txtDescription = txtDescription;
	}

	/**
	 * Inflates item_talk_sent into parent without attaching it.
	 */
	public static HeaderItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_talk_sent, parent, false);
		int id = R.id.txt_message;
		View txtTitle = ViewBindings.findChildViewById(view, R.id.txt_message);
		if (txtTitle != null) {
			id = R.id.txt_time;
			View txtDescription = ViewBindings.findChildViewById(view, R.id.txt_time);
			if (txtDescription != null) {
				return new HeaderItemBinding(view, txtTitle, txtDescription);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

}
