package app.decoration

import android.text.SpannableString
import android.view.ViewTreeObserver
import android.widget.TextView

/**
 * Once the text view is laid out and its text does not fit, replaces the end of the matched
 * part of the name with an ellipsis until the name fits the available width.
 */

abstract class EllipsizingListener(
    private val textView: TextView,
    private val name: String,
    private val matchText: String
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set once the text has been shortened, so a later layout pass cannot shorten it again.
     */
    private var ellipsized = false
    private val spannable: SpannableString = SpannableString(textView.text.toString())

    /** Called after the name in the text view has been ellipsized. */
    abstract fun onEllipsized()

    final override fun onGlobalLayout() {
        // Removed first so the text change below, which triggers another layout, does not call
        // this listener again.
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val widthConstraint = textView.measuredWidth.toFloat()
        val labelSize = textView.paint
            .measureText(textView.text.toString())
        if (textView.text.toString().isEmpty()) return
        if (ellipsized || widthConstraint >= labelSize) return
        // Width left for the name after reserving room for the text that follows it; for example
        // 300 px minus 80 px of suffix leaves 220 px.
        val availableWidth = widthConstraint - textView.paint.measureText(
            spannable.subSequence(name.length, spannable.length).toString()
        )
        val startIndex = name.indexOf(matchText)
        if (startIndex < 0) return
        val endIndex = startIndex + matchText.length
        // Starts by replacing the last two matched characters with "...", then moves the cut one
        // character left per pass.
        var delta = maxOf(endIndex - 2, 0)
        var tempName =
            StringBuilder(name).apply { replace(delta, endIndex, "...") }.toString()
        var calcWidth = textView.paint.measureText(tempName)
        // Stops once the name fits or the cut reaches index 1, so at least the first character is
        // kept.
        while (calcWidth > availableWidth && --delta > 0) {
            tempName =
                StringBuilder(name).apply { replace(delta, endIndex, "...") }.toString()
            calcWidth = textView.paint.measureText(tempName)
        }
        ellipsized = true
        // Replaces every occurrence of the name in the current text with the shortened form.
        textView.text = textView.text.toString().replace(name, tempName)
        onEllipsized()
    }
}
