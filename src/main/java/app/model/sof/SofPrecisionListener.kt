package app.model.sof

import androidx.appcompat.widget.AppCompatTextView

/**
 * Callback from the precision dialog carrying the tapped view and its sort mode.
 */
interface SofPrecisionListener {

    /**
     * Called when a precision option is selected
     *
     */
    fun onPrecisionSelected(textView: AppCompatTextView, precisionType: String)
}
