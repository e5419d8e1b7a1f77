package app.overlay;

import android.graphics.Rect;

import ap.d_2;

/**
 * Gives an anchor and the current bounds as a Rect.
 */
public interface BoundsHolder {

    d_2 getAnchor();

    Rect getBounds();
}
