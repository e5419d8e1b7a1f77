/*
 * Supplies non-null Rect bounds for five thumbnail regions: badge, checkbox, play button, shadow
 * and the thumbnail itself.
 */
package app.mystuff.folder2;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public interface ThumbnailBoundsProvider {
    @NonNull
    Rect getBadgeBounds();

    @NonNull
    Rect getCheckboxBounds();

    @NonNull
    Rect getPlayButtonBounds();

    @NonNull
    Rect getShadowBounds();

    @NonNull
    Rect getThumbnailBounds();
}
