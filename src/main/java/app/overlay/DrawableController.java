/*
 * Adds to the bounds holder calls that reset or clear it, set a scale (optionally animated) and
 * swap in a drawable or placeholder.
 */
package app.overlay;

import android.graphics.drawable.Drawable;

public interface DrawableController extends BoundsHolder {

    void reset();

    void setScale(final float scaleFactor, final boolean animateChange);

    void setDrawableWithScale(final Drawable drawable, final float scaleFactor, final boolean animateChange);

    void clear();

    void setPlaceholder(Drawable tileLuckyAdvertise);
}
