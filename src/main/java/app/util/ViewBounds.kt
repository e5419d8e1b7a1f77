package app.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

/**
 * A view's rectangle in window or screen coordinates (empty for a null view), and a view drawn
 * into a bitmap.
 */
object ViewBounds {

    @JvmStatic
    fun getBoundsInWindow(view: View?): Rect {
        if (view == null) return Rect()
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    @JvmStatic
    fun getBoundsOnScreen(view: View?): Rect {
        if (view == null) return Rect()
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /** On-screen bounds; with [belowStatusBar], measured from the bottom of the status bar. */
    @JvmStatic
    fun getBoundsOnScreenWithOffset(view: View?, belowStatusBar: Boolean): Rect {
        val rect = getBoundsOnScreen(view)
        if (view != null && belowStatusBar) {
            val res = view.resources
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) rect.offset(0, -res.getDimensionPixelSize(id))
        }
        return rect
    }

    /** The view as drawn now, at its own size; null when it has not been laid out. */
    @JvmStatic
    fun captureBitmap(resources: Resources, view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        bitmap.density = resources.displayMetrics.densityDpi
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
