/*
 * Groups an ad card, a frame container, a native ad layout and a TickerView, so callers reach them
 * as fields set once by the constructor.
 */
package ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;

public final class TickerAdBinding {

	public final MaterialCardView cardView;

	public final FrameLayout container;

	public final NativeAdLayout nativeAdLayout;

	public final TickerView ticker;

	public TickerAdBinding(final ConstraintLayout root, final MaterialCardView cardView,
			final FrameLayout container, final NativeAdLayout nativeAdLayout, final TickerView ticker) {
		this.cardView = cardView;
		this.container = container;
		this.nativeAdLayout = nativeAdLayout;
		this.ticker = ticker;
	}

}
