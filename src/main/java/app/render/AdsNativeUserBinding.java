package app.render;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of a native-ad row of the profile list (ads_native_user): the card and its AdMob and Meta
 * slots.
 */
public final class AdsNativeUserBinding {
    public final ConstraintLayout root;
    public final MaterialCardView adNative;
    public final FrameLayout admobNative;
    public final NativeAdLayout fbNative;

    public AdsNativeUserBinding(ConstraintLayout root, MaterialCardView adNative, FrameLayout admobNative,
                                NativeAdLayout fbNative) {
        this.root = root;
        this.adNative = adNative;
        this.admobNative = admobNative;
        this.fbNative = fbNative;
    }
}
