package app.callout

import android.content.Context
import android.graphics.Point
import android.view.View

/**
 * Placement of a call-out card next to its anchor on tablets. The screen center splits the screen
 * into halves; side 1 means the anchor lies past the center on that axis (right or lower half),
 * side 2 before it (left or upper half). Offsets are relative to the anchor's bottom-left corner,
 * as PopupWindow.showAsDropDown expects.
 */
object CallOutPlacement {

    /** The center of the display, in pixels. */
    @JvmStatic
    fun screenCenter(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels / 2, metrics.heightPixels / 2)
    }

    /**
     * Horizontal offset: on side 1 the card ends at the anchor's center (it opens to the left), on
     * side 2 it starts there (it opens to the right).
     */
    @JvmStatic
    fun popupX(side: Int, offset: Int, anchor: View, content: View): Int {
        val contentWidth = if (content.measuredWidth > 0) content.measuredWidth else content.width
        return if (side == 1) {
            anchor.width / 2 - contentWidth
        } else {
            anchor.width / 2
        }
    }

    /**
     * Vertical offset: on side 1 the card sits above the anchor with the offset as the gap, on
     * side 2 below it.
     */
    @JvmStatic
    fun popupY(side: Int, offset: Int, anchor: View, content: View): Int {
        val contentHeight = if (content.measuredHeight > 0) content.measuredHeight else content.height
        return if (side == 1) {
            -(anchor.height + contentHeight + offset)
        } else {
            offset
        }
    }
}
