package app.search3

import android.graphics.Rect
import android.view.View

/**
 * View geometry helpers for the guided call-outs.
 */
object ViewUtils {

    /**
     * The view's bounds in screen coordinates: its on-screen top-left corner plus its current
     * width and height.
     */
    @JvmStatic
    fun getLocationOnScreenForView(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
