/*
 * Holds the main screen's views with no inflate of its own, so whoever builds it must pass each
 * view. Two native ad containers are kept side by side: admobNative as a plain FrameLayout and
 * fbNative as a com.facebook.ads NativeAdLayout.
 */
package ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of activity_main: the small native ad slot, the settings button and the four entry rows.
 */
public final class MainBinding {

	public final ConstraintLayout root;

	public final MaterialCardView adNative;

	public final FrameLayout admobNative;

	public final AppCompatImageButton btnSettings;

	public final NativeAdLayout fbNative;

	public final ConstraintLayout loutAudioCall;

	public final ConstraintLayout loutChat;

	public final ConstraintLayout loutChatRoom;

	public final ConstraintLayout loutVideoCall;

	/**
	 * The arguments follow the field order, which is alphabetical after root. Swapping two of the
	 * ConstraintLayout rows here would still compile but would bind the wrong row.
	 */
	public MainBinding(final ConstraintLayout root, final MaterialCardView adNative, final FrameLayout admobNative,
			final AppCompatImageButton btnSettings, final NativeAdLayout fbNative, final ConstraintLayout loutAudioCall,
			final ConstraintLayout loutChat, final ConstraintLayout loutChatRoom, final ConstraintLayout loutVideoCall) {
		this.root = root;
		this.adNative = adNative;
		this.admobNative = admobNative;
		this.btnSettings = btnSettings;
		this.fbNative = fbNative;
		this.loutAudioCall = loutAudioCall;
		this.loutChat = loutChat;
		this.loutChatRoom = loutChatRoom;
		this.loutVideoCall = loutVideoCall;
	}

}
