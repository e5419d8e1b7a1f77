/*
 * Supplies non-null Rect bounds for an image and its preview.
 */
package app.mystuff.folder2;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public interface ImageBoundsProvider {
    @NonNull
    Rect getImageBounds();

    @NonNull
    Rect getPreviewBounds();
}
