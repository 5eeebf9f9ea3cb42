/*
 * Holds the root, title and button views of a list header row. inflate takes layout params from
 * parent and throws as soon as either child is missing.
 */
package app.render;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import us.belbenor.randomchat.livetalk.R;

/**
 * Views of a list's header row (item_header): its title and the button beside it.
 */
public final class HeaderBinding {

	public final View root;

	/**
	 * Both children are typed as plain View, so text-specific calls need a cast by the caller.
	 */
	public final View txtTitle;

	public final View btnStatus;

	public HeaderBinding(final View root, final View txtTitle, final View btnStatus) {
		this.root = root;
		this.txtTitle = txtTitle;
		this.btnStatus = btnStatus;
	}

	/**
	 * Inflates item_header into parent without attaching it.
	 */
	public static HeaderBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_header, parent, false);
		// id tracks the lookup in progress, so the exception names whichever child was missing:
		// txt_title is checked first, then btn_status.
		int id = R.id.txt_title;
		View txtTitle = ViewBindings.findChildViewById(view, R.id.txt_title);
		if (txtTitle != null) {
			id = R.id.btn_status;
			View btnStatus = ViewBindings.findChildViewById(view, R.id.btn_status);
			if (btnStatus != null) {
				return new HeaderBinding(view, txtTitle, btnStatus);
			}
		}
		// Reached when either lookup returned null.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

}
