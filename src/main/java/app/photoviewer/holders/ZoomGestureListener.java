/*
 * Double-tap zoom for the zoomable image. On each double-tap event it maps the touch point through
 * the inverse of the controller's active transform. Then it normalises the point to the image
 * bounds, where 0 to 1 spans the image. On release, it zooms to 2x when the current scale is below
 * 1.5, and back to 1x otherwise. It borrows the controller's scratch array and matrices, so it
 * must run on the same thread as the controller's own gesture handling.
 */
package app.photoviewer.holders;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tallatia.tallatia.gesture.ZoomController;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Recorded at the double tap's down event, both in view pixels and in normalised image
     * coordinates.
     */
    public final PointF downPoint;
    public final PointF downZoomPoint;
    public final ZoomController controller;

    public ZoomGestureListener(final ZoomController controller) {

        this.downPoint = new PointF();
        this.downZoomPoint = new PointF();

        this.controller = controller;
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent event) {
        PointF currentPoint = new PointF(event.getX(), event.getY());

        // Map the view point to relative image coordinates
        float[] values = controller.tempValues;
        // The controller's tempValues must hold at least 9 floats, because getValues on release
        // writes a full 3x3 matrix into it.
        values[0] = currentPoint.x;
        values[1] = currentPoint.y;
        Matrix activeTransform = controller.activeTransform;
        Matrix inverseTransform = controller.inverseTransform;
        // Inverting the active transform turns view pixels into image pixels before bounds are
        // applied.
        activeTransform.invert(inverseTransform);
        inverseTransform.mapPoints(values, 0, values, 0, 1);
        RectF imageBounds = controller.imageBounds;
        // Example: a mapped x of 300 with bounds left 100 and width 400 gives (300-100)/400 = 0.5,
        // the image's horizontal centre.
        values[0] = (values[0] - imageBounds.left) / imageBounds.width();
        values[1] = (values[1] - imageBounds.top) / imageBounds.height();
        PointF currentZoomPoint = new PointF(values[0], values[1]);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(currentPoint);
                downZoomPoint.set(currentZoomPoint);
                break;

            case MotionEvent.ACTION_UP:
                activeTransform.getValues(values);

                // Example: at scale 1.0 a double tap zooms to 2.0 around the tapped point. At
                // scale 2.0 it returns to 1.0. The 1.5 split decides which way to go.
                if (values[Matrix.MSCALE_X] < 1.5f) {
                    controller.zoomToPoint(2.0f, currentZoomPoint, currentPoint);
                } else {
                    controller.zoomToPoint(1.0f, currentZoomPoint, currentPoint);
                }
                break;

            default:
                break;
        }
        // Always consumed, so the double-tap sequence is not passed on.
        return true;
    }

}
