/*
 * Declares a single method through which a holder reports a rectangle for other code to anchor to.
 */
package folderview;

import android.graphics.Rect;

public interface AnchorRectProvider {

    public Rect getAnchorBounds();
}
