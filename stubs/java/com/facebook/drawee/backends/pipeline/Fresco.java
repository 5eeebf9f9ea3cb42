/*
 * Stand-in for Fresco's entry point (see com.facebook.drawee.view.SimpleDraweeView): the controller
 * builder the app calls. Images are loaded by Glide.
 */
package com.facebook.drawee.backends.pipeline;

public final class Fresco {
    private Fresco() {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
