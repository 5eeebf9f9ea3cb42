package ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Keeps the action button, one image and the title and subtitle texts.
 */
public final class SettingsBinding {

	public final MaterialButton actionButton;

	public final AppCompatImageView iconView;

	public final MaterialTextView titleText;

	public final MaterialTextView subtitleText;

	public SettingsBinding(final ConstraintLayout root, final MaterialButton button, final AppCompatImageView male,
			final AppCompatImageView notSelectFemale, final AppCompatImageView me, final AppCompatImageView notSelectMale,
			final AppCompatImageView female, final AppCompatImageView selectFemale, final MaterialTextView title,
			final MaterialTextView subtitle) {
		this.actionButton = button;
		// The image passed as male is the one kept as iconView.
		this.iconView = male;
		this.titleText = title;
		this.subtitleText = subtitle;
	}

}
