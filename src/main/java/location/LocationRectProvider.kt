package location

import android.graphics.Rect

/**
 * A list row that can tell where its anchor view sits in the window, so a callout can point at it
 * (e.g. the folder name on a bubbling-up card).
 */
interface LocationRectProvider {
    fun getLocationRect(): Rect
}
