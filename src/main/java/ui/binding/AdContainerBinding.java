/*
 * Keeps the root ConstraintLayout and a FrameLayout ad container together, so callers reach both
 * through one object set once by the constructor.
 */
package ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;

public final class AdContainerBinding {

	public final ConstraintLayout rootLayout;

	public final FrameLayout container;

	public AdContainerBinding(final ConstraintLayout root, final MaterialCardView cardView,
							   final FrameLayout container, final NativeAdLayout nativeAdView) {
		this.rootLayout = root;
		this.container = container;
	}

}
