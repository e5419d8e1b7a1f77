package app.mystuff.folder2

import android.graphics.Rect

/**
 * Supplies a bounding rectangle.
 */
interface BoundsProvider {
    /**
     * Named getBounds2; implementers supply it under that name.
     */
    fun getBounds2(): Rect
}
