package app.ui.spans

import android.text.TextPaint
import android.view.View
import util.NonUnderlinedClickableSpan

/**
 * A clickable span that opens a popup anchored at the text.
 */
abstract class PopupClickableSpan(private val color: Int) : NonUnderlinedClickableSpan() {
    // Coordinates used to position the popup
    var offsetX: Int = 0
    /**
     * Both default to 0; set them before a click to move the popup.
     */
    var offsetY: Int = 0

    override fun onClick(widget: View) {
        // Every click uses the current offsets, so changes take effect on the next click.
        showPopup(widget, offsetX, offsetY)
    }

    /**
     * Implement this method to display your popup.  The two additional
     * coordinates are used to offset the popup.
     */
    abstract fun showPopup(widget: View, offsetX: Int, offsetY: Int)

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.color = color
        // A transparent background overrides any highlight the base span sets.
        textPaint.bgColor = 0x00000000
    }
}
