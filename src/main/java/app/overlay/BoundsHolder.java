/*
 * Gives an anchor drawable together with its current bounding rectangle.
 */
package app.overlay;

import android.graphics.Rect;

import android.graphics.drawable.Drawable;

public interface BoundsHolder {

    Drawable getAnchor();

    Rect getBounds();
}
