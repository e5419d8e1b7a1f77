/*
 * Lets an implementer report a touch rectangle, or null.
 */
package app.mystuff.folder2

import android.graphics.Rect

interface Boundable {
    fun getTouchBounds(): Rect?
}
