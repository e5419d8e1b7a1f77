/*
 * Popup callbacks for one matched username range in the editor. onInvalid marks [start, end) with
 * an invalid-color span, and onUnknownHandle applies a UserNameContact span. Both do nothing when
 * the editor has no listener.
 */
package mention.popup

import android.text.Spanned
import app.comments.listeners.PopupListener
import app.contacts3.UserNameContact

class SpanAction(val start: Int, val end: Int, val editor: MentionEditText, val matchedText: String): PopupListener {

    override fun onInvalid() {
        editor.listener?.run {
            val span = this.createSpan(editor.defaultInvalidColor, matchedText)
            editor.editableText.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    override fun onUnknownHandle() {
        editor.listener?.let { editor.applyContactSpans(it, UserNameContact(matchedText), start, end) }
    }
}
