/*
 * Stand-in for Fresco's DraweeController (see SimpleDraweeView): it carries the image uri that the
 * controller builder was given.
 */
package com.facebook.drawee.interfaces;

import android.net.Uri;

import androidx.annotation.Nullable;

public class DraweeController {
    @Nullable
    private final Uri uri;

    public DraweeController(@Nullable Uri uri) {
        this.uri = uri;
    }

    @Nullable
    public Uri getUri() {
        return uri;
    }
}
