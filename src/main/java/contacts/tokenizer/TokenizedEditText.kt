/*
 * Extends the multi-token autocomplete field with contact token styling and touch handling.
 * applyContactSpans marks a text range with spans that a ContactSuggestionHost builds.
 * dispatchTouchEvent adjusts the selection before normal touch handling runs.
 */
package contacts.tokenizer

import android.content.Context
import android.text.Selection
import android.text.Spanned
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.PopupWindow
import app.contacts3.ContactItem
import app.contacts3.ContactSuggestionHost
import app.ui.util.ColorResolver
import com.tallatia.tallatia.R
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import util.NonUnderlinedClickableSpan

open class TokenizedEditText(context: Context, attrs: AttributeSet) : AppCompatMultiAutoCompleteTextView(context, attrs) {
    var listener: ContactSuggestionHost? = null
    var popupWindow: PopupWindow? = null
    var replacingTextInEditable = false
    /**
     * Colour handed to the host when it builds the spans for a contact.
     */
    var defaultValidColor = ColorResolver.getColor(context, R.color.primary)
    var defaultInvalidColor = ColorResolver.getColor(context, R.color.error_red)
    fun applyContactSpans(handler: ContactSuggestionHost, item: ContactItem, start: Int, end: Int) {
        val spans = editableText.getSpans(start, end, NonUnderlinedClickableSpan::class.java)
        // Skips ranges that already carry a clickable span, so repeated calls for the same token
        // do not stack spans.
        if (spans.isEmpty()) {
            for (span in handler.getSpansForContact(defaultValidColor, item)) {
                // Inclusive on both ends, so text typed at either edge of the token falls inside
                // the spans.
                editableText.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                replacingTextInEditable = true
            }
            replacingTextInEditable = true
        }
    }

    /**
     * Final so that subclasses cannot bypass the selection handling before the touch reaches the
     * view.
     */
    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val start = selectionStart
        val end = selectionEnd

        // without a selection the cursor is placed at the end of the text;
        // with a range selected, a touch down re-applies the current text
        if (start < 0 || end < 0) Selection.setSelection(text, text!!.length) else if (start != end) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                val editable = text
                text = null
                setText(editable)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
