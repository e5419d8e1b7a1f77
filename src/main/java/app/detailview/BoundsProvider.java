/*
 * Reports a non-null bounds rectangle and whether the target is visible on screen.
 */
package app.detailview;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public interface BoundsProvider {
    @NonNull
    Rect getBounds();
    boolean isVisibleOnScreen();
}
