/*
 * Binds the terms screen. inflate finds the age box, the terms box and the accept button in that
 * order, builds the binding only if all three exist, and otherwise throws naming the first one
 * missing. The constructor just stores its arguments, so nothing checks views passed to it
 * directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import us.belbenor.randomchat.livetalk.R;

/**
 * Binding of activity_terms: the age and terms boxes and the accept button.
 */
public final class ActivityTermsBinding {

	public final ConstraintLayout root;

	public final MaterialCheckBox ageCheckBox;

	public final MaterialCheckBox termsCheckBox;

	public final MaterialButton acceptButton;

	public ActivityTermsBinding(final ConstraintLayout root, final MaterialCheckBox checkAge,
			final MaterialCheckBox checkTerms, final MaterialButton btnAccept) {
		this.root = root;
		this.ageCheckBox = checkAge;
		this.termsCheckBox = checkTerms;
		this.acceptButton = btnAccept;
	}

	/**
	 * Inflates with a null parent; the first required child that is missing is named in the
	 * NullPointerException.
	 */
	public static ActivityTermsBinding inflate(final LayoutInflater inflater) {
		final View rootView = inflater.inflate(R.layout.activity_terms, null, false);
		// id tracks the lookup under way, so the exception names the missing view; e.g. with
		// check_age present but check_terms missing, id is R.id.check_terms at the throw.
		int id = R.id.check_age;
		final MaterialCheckBox checkAge = ViewBindings.findChildViewById(rootView, id);
		if(checkAge != null) {
			id = R.id.check_terms;
			final MaterialCheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
			if(checkTerms != null) {
				id = R.id.btn_accept;
				final MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
				if(btnAccept != null) {
					// The root is cast to ConstraintLayout, so the layout's top element must be
					// one.
					return new ActivityTermsBinding((ConstraintLayout)rootView, checkAge, checkTerms, btnAccept);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

}
