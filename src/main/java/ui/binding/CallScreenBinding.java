package ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Keeps the card, container, four action buttons, native ad layout, animation and two texts. All
 * are set once.
 */
public final class CallScreenBinding {

	public final MaterialCardView cardView;

	public final FrameLayout container;

	public final AppCompatImageButton likeButton;

	public final AppCompatImageButton skipButton;

	public final AppCompatImageButton reportButton;

	public final AppCompatImageButton nextButton;

	public final NativeAdLayout nativeAdLayout;

	public final LottieAnimationView animationView;

	public final AppCompatTextView countText;
	public final MaterialTextView nameText;

	/**
	 * Four buttons of the same type follow one another. A change in argument order compiles
	 * without error but wires the wrong buttons.
	 */
	public CallScreenBinding(final ConstraintLayout root, final MaterialCardView cardView,
			final FrameLayout container, final AppCompatImageButton likeButton, final AppCompatImageButton skipButton,
			final AppCompatImageButton reportButton, final AppCompatImageButton nextButton, final NativeAdLayout nativeAdLayout,
			final LottieAnimationView animationView,
			final AppCompatTextView countText,
			final MaterialTextView nameText) {
		this.cardView = cardView;
		this.container = container;
		this.likeButton = likeButton;
		this.skipButton = skipButton;
		this.reportButton = reportButton;
		this.nextButton = nextButton;
		this.nativeAdLayout = nativeAdLayout;
		this.animationView = animationView;
		this.countText = countText;
		this.nameText = nameText;
	}

}
