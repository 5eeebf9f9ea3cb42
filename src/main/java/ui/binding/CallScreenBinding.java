/*
 * Holds the call screen's views so callers reach them without lookups: three ad holders (card,
 * frame and native ad layout), the back, end-call, mic and report buttons, a Lottie animation and
 * the timer and waiting texts. Each field is assigned once and cannot change.
 */
package ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CallScreenBinding {

	public final MaterialCardView adNative;

	public final FrameLayout admobNative;

	public final AppCompatImageButton btnBack;

	public final AppCompatImageButton btnCallEnd;

	public final AppCompatImageButton btnMic;

	public final AppCompatImageButton btnReport;

	public final NativeAdLayout fbNative;

	public final LottieAnimationView lottie;

	public final AppCompatTextView txtTimer;
	public final MaterialTextView txtWait;

	/**
	 * Arguments map onto the fields in order, so swapping two of the same type, such as the four
	 * image buttons, compiles but binds the wrong view.
	 */
	public CallScreenBinding(final ConstraintLayout root, final MaterialCardView adNative,
			final FrameLayout admobNative, final AppCompatImageButton btnBack, final AppCompatImageButton btnCallEnd,
			final AppCompatImageButton btnMic, final AppCompatImageButton btnReport, final NativeAdLayout fbNative,
			final LottieAnimationView lottie,
			final AppCompatTextView txtTimer,
			final MaterialTextView txtWait) {
		this.adNative = adNative;
		this.admobNative = admobNative;
		this.btnBack = btnBack;
		this.btnCallEnd = btnCallEnd;
		this.btnMic = btnMic;
		this.btnReport = btnReport;
		this.fbNative = fbNative;
		this.lottie = lottie;
		this.txtTimer = txtTimer;
		this.txtWait = txtWait;
	}

}
