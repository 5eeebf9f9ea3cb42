/*
 * Inflates the exit dialog and binds its root, its no button and its yes text. inflate() checks
 * four children in a fixed order and throws a NullPointerException naming the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import us.belbenor.randomchat.livetalk.R;

public final class ExitDialogBinding {

	public final ConstraintLayout root;

	public final MaterialButton noButton;

	public final MaterialTextView yesText;

	public ExitDialogBinding(final ConstraintLayout root, final MaterialButton btnNo,
			final MaterialTextView tvYes) {
		this.root = root;
		this.noButton = btnNo;
		this.yesText = tvYes;
	}


	public static ExitDialogBinding inflate(final LayoutInflater inflater) {
		final View rootView = inflater.inflate(R.layout.dialog_exit, null, false);
		// id tracks the view being checked, so the exception at the end names the first missing
		// one.
		int id = R.id.btn_no;
		final MaterialButton noButton = ViewBindings.findChildViewById(rootView, R.id.btn_no);
		if(noButton != null) {
			id = R.id.txt_sub_title;
			final MaterialTextView subTitleText = ViewBindings.findChildViewById(rootView,
					R.id.txt_sub_title);
			// The subtitle and title must exist for inflate to succeed, even though neither is put
			// into a field.
			if(subTitleText != null) {
				id = R.id.txt_title;
				final MaterialTextView titleText = ViewBindings.findChildViewById(rootView,
						R.id.txt_title);
				if(titleText != null) {
					id = R.id.txt_yes;
					final MaterialTextView yesText = ViewBindings.findChildViewById(rootView,
							R.id.txt_yes);
					if(yesText != null) {
						return new ExitDialogBinding ( (ConstraintLayout)rootView, noButton, yesText );
					}
				}
			}
		}
		// Example: btn_no is found but txt_sub_title is not, so id still holds txt_sub_title and
		// that name is reported.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

}
