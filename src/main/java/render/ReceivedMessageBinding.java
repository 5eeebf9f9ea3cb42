/*
 * Inflates one received-message row and binds its text and time views, throwing when either is not
 * found. The views are typed as plain View, so users cast them before setting text.
 */
package render;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import us.belbenor.randomchat.livetalk.R;

/**
 * Views of one live-chat row with the partner's message (item_talk_received): the text and its time.
 */
public final class ReceivedMessageBinding {

	public final View root;

	public final View txtMessage;

	public final View txtTime;

	public ReceivedMessageBinding(final View root, final View txtMessage, final View txtTime) {
		this.root = root;
		this.txtMessage = txtMessage;
		this.txtTime = txtTime;
	}

	/**
	 * Inflates item_talk_received into parent without attaching it.
	 */
	public static ReceivedMessageBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
		// The row is inflated against parent to get its layout params but is not attached; adding
		// it is left to the caller.
		View view = inflater.inflate(R.layout.item_talk_received, parent, false);
		int id = R.id.txt_message;
		View txtMessage = ViewBindings.findChildViewById(view, R.id.txt_message);
		if (txtMessage != null) {
			// id follows the lookup in progress, so a missing txt_time is reported as txt_time and
			// not as txt_message.
			id = R.id.txt_time;
			View txtTime = ViewBindings.findChildViewById(view, R.id.txt_time);
			if (txtTime != null) {
				return new ReceivedMessageBinding(view, txtMessage, txtTime);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

}
