/*
 * Lets an implementer report its bounds as a non-null Rect.
 */
package app.mystuff.folder2

import android.graphics.Rect

interface BoundedView {
    fun getBounds(): Rect
}
