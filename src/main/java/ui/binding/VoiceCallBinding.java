/*
 * Stores the recorded voice call's views in final public fields from views the caller has already
 * found; the class does no inflation, lookup or null checks, so a null argument is kept as it is.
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

/**
 * Views of the recorded voice call (activity_voice_call): the native ad slot, the animation, the
 * call timer, the wait text and the buttons. Each field is set once in the constructor.
 */
public final class VoiceCallBinding {

	public final ConstraintLayout root;

	/**
	 * One of three ad slot fields, along with admobNative and fbNative, each of a different view
	 * type.
	 */
	public final MaterialCardView adNative;

	public final FrameLayout admobNative;

	public final NativeAdLayout fbNative;

	public final LottieAnimationView lottie;

	public final AppCompatTextView txtTimer;

	public final MaterialTextView txtWait;

	public final AppCompatImageButton btnCallEnd;

	public final AppCompatImageButton micButton;

	public final AppCompatImageButton btnInfo;

	public final AppCompatImageButton btnBack;

	/**
	 * Parameters follow the field order; btnCallEnd, micButton, btnInfo and btnBack share one
	 * type, so swapping two of them compiles and wires the wrong button.
	 */
	public VoiceCallBinding(final ConstraintLayout root, final MaterialCardView adNative, final FrameLayout admobNative,
			final NativeAdLayout fbNative, final LottieAnimationView lottie, final AppCompatTextView txtTimer,
			final MaterialTextView txtWait, final AppCompatImageButton btnCallEnd, final AppCompatImageButton micButton,
			final AppCompatImageButton btnInfo, final AppCompatImageButton btnBack) {
		this.root = root;
		this.adNative = adNative;
		this.admobNative = admobNative;
		this.fbNative = fbNative;
		this.lottie = lottie;
		this.txtTimer = txtTimer;
		this.txtWait = txtWait;
		this.btnCallEnd = btnCallEnd;
		this.micButton = micButton;
		this.btnInfo = btnInfo;
		this.btnBack = btnBack;
	}

}
