/*
 * Zooms through the view's own scaleX and scaleY rather than a matrix. The pinch detector
 * multiplies the current zoom by each step's factor, and setZoom clamps the result. onTouchEvent
 * feeds both detectors and then pans by raw finger movement while zoomed. Going back to 1x also
 * resets the pan.
 */
package us.belbenor.randomchat.livetalk.zoom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image view of the full-screen viewer: pinch to zoom between 1x and MAX_SCALE, drag to pan while
 * zoomed; taps go to the tap listener.
 */
public class ZoomableDraweeView extends SimpleDraweeView {
    public static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    private boolean allowTouchInterceptionWhileZoomed = true;
    private boolean longpressEnabled = true;
    private float lastX;
    private float lastY;

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Factors compound step by step: at 2x a factor of 1.2 gives 2.4, and at 2.8 the same
        // factor gives 3.36, which setZoom cuts to 3.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(getZoom() * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        this.allowTouchInterceptionWhileZoomed = allow;
    }

    /**
     * The value is stored so that a detector made later by setTapListener gets the same setting.
     */
    public void setIsLongpressEnabled(boolean enabled) {
        this.longpressEnabled = enabled;
        if (tapDetector != null) {
            tapDetector.setIsLongpressEnabled(enabled);
        }
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        tapDetector = new GestureDetector(getContext(), listener);
        tapDetector.setIsLongpressEnabled(longpressEnabled);
    }

    public float getZoom() {
        return getScaleX();
    }

    /** Zooms to the scale, kept within 1x..MAX_SCALE; at 1x the image is centred again. */
    public void setZoom(float scale) {
        // For example, 0.8 becomes 1 and 4 becomes 3.
        float zoom = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(zoom);
        setScaleY(zoom);
        if (zoom == 1f) {
            setTranslationX(0f);
            setTranslationY(0f);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (tapDetector != null) {
            tapDetector.onTouchEvent(event);
        }
        boolean zoomed = getZoom() > 1f;
        // While zoomed, the parent is asked not to take the drag as its own scroll, unless
        // interception has been allowed.
        if (zoomed && !allowTouchInterceptionWhileZoomed && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (event.getActionMasked()) {
            // Raw screen coordinates are used because the view itself moves as it pans, which
            // would shift any coordinates taken relative to it.
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // There is no pan during a pinch, but the last position still updates, so the next
                // drag starts without a jump.
                if (zoomed && !scaleDetector.isInProgress()) {
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of each gesture.
        return true;
    }
}
