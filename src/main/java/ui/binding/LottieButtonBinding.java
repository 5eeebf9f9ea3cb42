/*
 * Groups a frame container, an action button, a Lottie animation view and a message text, all set
 * once by the constructor.
 */
package ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LottieButtonBinding {

	public final FrameLayout container;

	public final MaterialButton actionButton;
	public final LottieAnimationView animationView;

	public final MaterialTextView messageText;

	/**
	 * Arguments map onto the fields in order; the container is the second argument, not the root.
	 */
	public LottieButtonBinding(final ConstraintLayout root, final FrameLayout container,
			final MaterialButton button, final LottieAnimationView lottie, final MaterialTextView message) {
		this.container = container;
		this.actionButton = button;
		this.animationView = lottie;
		this.messageText = message;
	}

}
