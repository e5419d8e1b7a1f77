/*
 * Unfocusable popup that puts an error text into a single text view and closes itself after the
 * default delay.
 */
package app.comments.listeners

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.tallatia.tallatia.R
import app.databinding.SingleTextViewBinding

internal class InputErrorPopup : BasePopupWindow {
    internal constructor(view: View, errorMessage: String?) : this(view, WRAP_CONTENT, WRAP_CONTENT, errorMessage)
    internal constructor(contentView: View, width: Int, height: Int, errorMessage: String?) : super(
        contentView,
        width,
        height,
        false
    ) {
        setOutsideTouchable(true)
        setFocusable(false)
        val binding = SingleTextViewBinding.bind(contentView)
        val message = binding.textView
        // Null or empty text falls back to the generic invalid-input label.
        if (errorMessage == null || errorMessage.isEmpty()) message.text =
            contentView.resources.getString(R.string.generic_invalid_input_label) else message.text = errorMessage
        // The timer starts at construction, so the display time counts from here, not from
        // showing.
        scheduleAutoDismiss()
    }
}
