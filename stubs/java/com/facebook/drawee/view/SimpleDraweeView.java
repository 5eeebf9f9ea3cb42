/*
 * Stand-in for Fresco's SimpleDraweeView (com.facebook.fresco). Fresco's image pipeline needs its
 * native code and initialisation, which do not run under Robolectric; this view keeps the calls
 * the app makes and loads the image with Glide (a declared dependency) instead.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends AppCompatImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Loads the image the uri names; null clears the view. */
    @Override
    public void setImageURI(@Nullable Uri uri) {
        if (uri == null) {
            Glide.with(this).clear(this);
            setImageDrawable(null);
        } else {
            Glide.with(this).load(uri).into(this);
        }
    }

    public void setImageURI(@Nullable String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    /** Shows what the controller's request names. */
    public void setController(@Nullable DraweeController draweeController) {
        setImageURI(draweeController == null ? null : draweeController.getUri());
    }
}
