package com.tallatia.tallatia.gesture;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import gesture.GestureDraweeView;

/**
 * The zoom of a {@link GestureDraweeView}: the transform applied to its image, and the bounds of
 * the image inside the view. Image points are relative to the image bounds (0..1 on each axis).
 */
public final class ZoomController {

    /** Scratch values for mapping points and reading the transform (nine, as a Matrix has). */
    public final float[] tempValues = new float[9];

    /** The transform currently drawn: the view's own. */
    public final Matrix activeTransform;

    /** Scratch for the inverse of the active transform. */
    public final Matrix inverseTransform = new Matrix();

    /** Where the image lies in the view, unzoomed. */
    public final RectF imageBounds = new RectF();

    public final GestureDraweeView view;

    public ZoomController(@NonNull GestureDraweeView view) {
        this.view = view;
        this.activeTransform = view.transform;
    }

    /** Reads the image bounds again from the view's drawee hierarchy. */
    public void updateImageBounds() {
        if (view.hasHierarchy()) {
            view.getHierarchy().getActualImageBounds(imageBounds);
        }
        if (imageBounds.isEmpty()) {
            imageBounds.set(0f, 0f, view.getWidth(), view.getHeight());
        }
    }

    /**
     * Zooms to the given scale so that the image point (relative to the image bounds) ends up
     * under the given view point.
     */
    public void zoomToPoint(float scale, @NonNull PointF imagePoint, @NonNull PointF viewPoint) {
        updateImageBounds();
        float imageX = imageBounds.left + imagePoint.x * imageBounds.width();
        float imageY = imageBounds.top + imagePoint.y * imageBounds.height();
        view.setZoom(scale, viewPoint.x - imageX * scale, viewPoint.y - imageY * scale);
    }
}
