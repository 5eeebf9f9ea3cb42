/*
 * Holds the views of activity_prefer after inflation. inflate looks up the three required children
 * in a fixed order (boy image, girl image, continue button). It builds the binding only when all
 * three are found, and otherwise throws with the name of the first one missing. The constructor
 * only stores its arguments, so code that builds the binding directly must pass non-null views
 * itself.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import us.belbenor.randomchat.livetalk.R;

/**
 * Binding of activity_prefer: the boy and girl pictures and the continue button.
 */
public final class PreferBinding {

	public final ConstraintLayout root;

	public final AppCompatImageView boyImage;

	public final AppCompatImageView girlImage;

	public final MaterialButton continueButton;

	public PreferBinding(final ConstraintLayout root, final AppCompatImageView imgBoy,
			final AppCompatImageView imgGirl, final MaterialButton btnContinue) {
		this.root = root;
		this.boyImage = imgBoy;
		this.girlImage = imgGirl;
		this.continueButton = btnContinue;
	}

	/**
	 * Inflates with a null parent; the first required child that is missing is named in the
	 * NullPointerException.
	 */
	public static PreferBinding inflate(final LayoutInflater inflater) {
		final View rootView = inflater.inflate(R.layout.activity_prefer, null, false);
		// id is set before each lookup, so a lookup that returns null leaves the throw below
		// naming exactly that view; e.g. if img_girl is missing, id holds R.id.img_girl at the
		// throw.
		int id = R.id.img_boy;
		final AppCompatImageView imgBoy = ViewBindings.findChildViewById(rootView, id);
		if(imgBoy != null) {
			id = R.id.img_girl;
			final AppCompatImageView imgGirl = ViewBindings.findChildViewById(rootView, id);
			if(imgGirl != null) {
				id = R.id.btn_continue;
				final MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
				if(btnContinue != null) {
					// The cast requires activity_prefer's top element to be a ConstraintLayout;
					// any other root type fails here with a ClassCastException.
					return new PreferBinding((ConstraintLayout)rootView, imgBoy, imgGirl, btnContinue);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

}
