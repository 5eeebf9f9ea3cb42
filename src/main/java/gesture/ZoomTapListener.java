package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import us.belbenor.randomchat.livetalk.zoom.ZoomableDraweeView;

/**
 * Taps on the zoomable view: a double tap zooms in to twice the size, or back out when zoomed.
 */
public final class ZoomTapListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomableDraweeView view;

    public ZoomTapListener(ZoomableDraweeView zoomableDraweeView) {
        this.view = zoomableDraweeView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.setZoom(view.getZoom() > 1f ? 1f : 2f);
        return true;
    }
}
