/*
 * Stand-in for Fresco's controller builder (see com.facebook.drawee.view.SimpleDraweeView).
 */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.drawee.interfaces.DraweeController;

/**
 * Keeps only the image uri, which build() hands to the controller.
 */
public final class PipelineDraweeControllerBuilder {
    @Nullable
    private Uri uri;

    public PipelineDraweeControllerBuilder setUri(@Nullable Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(@Nullable String uriString) {
        this.uri = uriString == null || uriString.isEmpty() ? null : Uri.parse(uriString);
        return this;
    }

    public DraweeController build() {
        return new DraweeController(uri);
    }
}
