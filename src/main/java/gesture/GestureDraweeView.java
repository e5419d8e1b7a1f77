package gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tallatia.tallatia.gesture.ZoomController;
import com.tallatia.tallatia.gesture.ZoomableImageView;

/**
 * Drawee view the user can zoom (pinch, or double tap to toggle) and pan while zoomed. The
 * transform is applied when drawing, so the drawee hierarchy keeps laying the image out as usual.
 */
public class GestureDraweeView extends SimpleDraweeView implements ZoomableImageView {

    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 4f;
    public static final float DOUBLE_TAP_SCALE = 2f;

    public final Matrix transform = new Matrix();
    public float scale = MIN_SCALE;
    public float translateX;
    public float translateY;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public final ZoomController zoomController = new ZoomController(this);

    /** Taps set from outside (a page's holder); a double tap then goes to it, not to the zoom toggle. */
    private GestureDetector tapDetector;

    public GestureDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= MIN_SCALE) {
                    return false;
                }
                translateX -= distanceX;
                translateY -= distanceY;
                applyTransform();
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (tapDetector != null) {
                    return false;
                }
                if (scale > MIN_SCALE) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /**
     * Scales around the focus point, keeping the scale between MIN_SCALE and MAX_SCALE.
     */
    public final void zoomBy(float factor, float focusX, float focusY) {
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        float applied = newScale / scale;
        translateX = focusX - (focusX - translateX) * applied;
        translateY = focusY - (focusY - translateY) * applied;
        scale = newScale;
        applyTransform();
    }

    /** Sets the zoom outright: the scale and where the scaled image's origin lies in the view. */
    public final void setZoom(float newScale, float originX, float originY) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        translateX = originX;
        translateY = originY;
        applyTransform();
    }

    @NonNull
    @Override
    public ZoomController getZoomableController() {
        zoomController.updateImageBounds();
        return zoomController;
    }

    @Override
    public void setTapListener(@NonNull GestureDetector.SimpleOnGestureListener tapListener) {
        tapDetector = new GestureDetector(getContext(), tapListener);
        tapDetector.setOnDoubleTapListener(tapListener);
    }

    public final void resetZoom() {
        scale = MIN_SCALE;
        translateX = 0f;
        translateY = 0f;
        applyTransform();
    }

    /**
     * Keeps the zoomed image covering the view (no panning past its edges) and redraws.
     */
    private void applyTransform() {
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        translateX = Math.min(0f, Math.max(minX, translateX));
        translateY = Math.min(0f, Math.max(minY, translateY));
        transform.setScale(scale, scale);
        transform.postTranslate(translateX, translateY);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (tapDetector != null) {
            handled = tapDetector.onTouchEvent(event) || handled;
        }
        // While zoomed the parent (a pager) must not take the pan as a swipe.
        if (scale > MIN_SCALE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(transform);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
