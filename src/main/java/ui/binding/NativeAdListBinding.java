/*
 * Groups an ad frame, its card, a native ad layout, a loading indicator and a RecyclerView for a
 * list screen with an ad. Each field is final and set once by the constructor.
 */
package ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class NativeAdListBinding {

	public final FrameLayout adContainer;

	public final MaterialCardView cardView;

	public final NativeAdLayout nativeAdLayout;

	public final CircularProgressIndicator loadingIndicator;

	public final RecyclerView recyclerView;

	/**
	 * Arguments after the root map onto the fields in the order they are declared.
	 */
	public NativeAdListBinding(final ConstraintLayout root, final FrameLayout adContainer,
			final MaterialCardView cardView, final NativeAdLayout nativeAdLayout,
			final CircularProgressIndicator loadingIndicator, final RecyclerView recyclerView) {
		this.adContainer = adContainer;
		this.cardView = cardView;
		this.nativeAdLayout = nativeAdLayout;
		this.loadingIndicator = loadingIndicator;
		this.recyclerView = recyclerView;

	}

}
