/*
 * Glide target that puts a loaded drawable on an image view as its background, not its image
 * source; clearing does nothing, so the last background stays until it is replaced.
 */
package app.interstitial;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BackgroundImageTarget extends CustomTarget<Drawable> {
    public final AppCompatImageView imageView;

    public BackgroundImageTarget(AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        this.imageView.setBackground(drawable);
    }
}
