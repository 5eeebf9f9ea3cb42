/*
 * Holds the rating dialog's views in final fields set by the one constructor; the caller finds the
 * views, as nothing here inflates or looks up ids.
 */
package ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of dialog_rate_us: the rate button, the emoji, the five stars and the two texts.
 */
public final class RateUsBinding {

	public final MaterialButton actionButton;

	public final AppCompatImageView emojiView;

	public final MaterialTextView titleText;

	public final MaterialTextView subtitleText;

	public final ConstraintLayout root;

	public final AppCompatImageView imgStar1, imgStar2, imgStar3, imgStar4, imgStar5;

	/**
	 * Arguments follow a different order than the fields, and six share the AppCompatImageView
	 * type, so a swapped emoji or star argument still compiles and just binds the wrong view.
	 */
	public RateUsBinding(final ConstraintLayout root, final MaterialButton button, final AppCompatImageView emoji,
			final AppCompatImageView star1, final AppCompatImageView star2, final AppCompatImageView star3,
			final AppCompatImageView star4, final AppCompatImageView star5, final MaterialTextView title,
			final MaterialTextView subtitle) {
		this.actionButton = button;
		this.emojiView = emoji;
		this.root = root;
		this.imgStar1 = star1;
		this.imgStar2 = star2;
		this.imgStar3 = star3;
		this.imgStar4 = star4;
		this.imgStar5 = star5;
		this.titleText = title;
		this.subtitleText = subtitle;
	}

}
