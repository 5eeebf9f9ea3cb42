/*
 * View binding for the who screen. inflate builds the layout and looks up the three required
 * children in a fixed order, male picture, then female picture, then the continue button. The
 * constructor is reached only when all three are found, and it only stores the views.
 */
package app.render;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import us.belbenor.randomchat.livetalk.R;

/**
 * Binding of activity_who: the male and female pictures and the continue button.
 */
public final class ActivityWhoBinding {

	public final ConstraintLayout root;

	public final AppCompatImageView maleImage;

	public final AppCompatImageView femaleImage;

	public final MaterialButton continueButton;

	public ActivityWhoBinding(final ConstraintLayout root, final AppCompatImageView imgMale,
			final AppCompatImageView imgFemale, final MaterialButton btnContinue) {
		this.root = root;
		this.maleImage = imgMale;
		this.femaleImage = imgFemale;
		this.continueButton = btnContinue;
	}

	/**
	 * Inflates with a null parent; the first required child that is missing is named in the
	 * NullPointerException.
	 */
	public static ActivityWhoBinding inflate(final LayoutInflater inflater) {
		final View rootView = inflater.inflate(R.layout.activity_who, null, false);
		// id is reassigned before each lookup, so on failure it still holds the id of the child
		// that was not found.
		int id = R.id.img_male;
		final AppCompatImageView imgMale = ViewBindings.findChildViewById(rootView, id);
		if(imgMale != null) {
			id = R.id.img_female;
			final AppCompatImageView imgFemale = ViewBindings.findChildViewById(rootView, id);
			if(imgFemale != null) {
				id = R.id.btn_continue;
				final MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
				if(btnContinue != null) {
					// The root view is cast to ConstraintLayout, so a layout whose root has
					// another type throws ClassCastException here.
					return new ActivityWhoBinding((ConstraintLayout)rootView, imgMale, imgFemale, btnContinue);
				}
			}
		}
		// Reached only when a lookup returned null. getResourceName turns the numeric id into its
		// resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

}
