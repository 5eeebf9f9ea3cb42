// Stand-in for WebRTC's org.webrtc.VideoRendererGui (old Android API): hands out renderers placed on
// the app's GLSurfaceView, in percent of the view; renderers are not rebuilt, so nothing is drawn.
package org.webrtc;

import android.opengl.GLSurfaceView;

public class VideoRendererGui {
    private static GLSurfaceView view;

    public static synchronized void setView(GLSurfaceView surface, Runnable onReady) {
        view = surface;
        if (onReady != null) {
            onReady.run();
        }
    }

    public static synchronized VideoRenderer createGui(int x, int y, int width, int height,
                                                       RendererCommon.ScalingType scalingType, boolean mirror) {
        if (view == null) {
            throw new IllegalStateException("setView must be called before createGui");
        }
        if (x < 0 || y < 0 || width < 0 || height < 0 || x + width > 100 || y + height > 100) {
            throw new IllegalArgumentException("Incorrect window parameters");
        }
        return new VideoRenderer();
    }
}
