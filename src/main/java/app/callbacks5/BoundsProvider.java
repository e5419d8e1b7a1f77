/*
 * Supplies four non-null edge rectangles plus an anchor view, letting callers position content
 * around one view.
 */
package app.callbacks5;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

public interface BoundsProvider {
    @NonNull Rect getTopBounds();
    @NonNull Rect getBottomBounds();
    @NonNull Rect getLeftBounds();
    @NonNull Rect getRightBounds();

    @NonNull View getAnchorView();
}
