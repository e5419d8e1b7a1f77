/*
 * An EditText for mentions that turns typed email addresses matching a selected contact into
 * contact spans. showContactSuggestions splits the text on spaces, commas, newlines and semicolons
 * and skips tokens that already carry a NonUnderlinedClickableSpan. For a match it first inserts
 * the "@@" prefix and restarts the scan, then applies spans and may show a popup anchored at the
 * cursor. Nothing happens while no listener is set.
 */
package app.mentions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.PopupWindowCompat
import app.comments.listeners.TeamPopup
import com.tallatia.tallatia.R
import util.NonUnderlinedClickableSpan
import workspace.model.Workspace

open class ContactMentionEditText(context: Context,
                                  attrs: AttributeSet) : mention.popup.MentionEditText(context, attrs) {

    // Turns typed addresses that match a known contact into contact spans
    fun showContactSuggestions() {
        val listener = listener
        if (listener != null) {
            val tokenizedList = mention.popup.MentionEditText
                    .tokenize(editableText.toString(), "[ ,\n;]")

            for (delimitedText in tokenizedList) {
                val text = delimitedText.text
                if (text.isEmpty())
                    continue

                // The lookup covers exactly this token's range, from its index to its index plus
                // its length.
                val spans = editableText.getSpans(delimitedText.index, (text.length + delimitedText
                        .index), NonUnderlinedClickableSpan::class.java)
                // Tokens that already hold a span were converted earlier and are not processed
                // again, which is also what ends the restart below.
                if (spans.isNotEmpty())
                    continue

                val delimitedQuery = text
                val query = delimitedQuery.removePrefix("@@").trim()
                for (contact in listener.selectedContacts) {
                    if (contact.email.equals(query, ignoreCase = true)) {
                        if (!delimitedQuery.startsWith("@@") &&
                                !delimitedQuery.startsWith("@")) {

                            replaceSuggestion(delimitedText.index, delimitedQuery, "@@")
                            showContactSuggestions()
                            return
                        }

                        val start = delimitedText.index
                        // The span ends after the trimmed token, so trailing whitespace inside the
                        // token is not covered.
                        val end = (start + delimitedQuery.trim().length)
                        applyContactSpans(listener, contact, start, end)

                        if (isAttachedToWindow) {
                            val inflater = context
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                                            as LayoutInflater

                            val popupView = inflater.inflate(R.layout.popup_avatar, null)

                            // Any earlier popup is closed first so at most one stays open. A popup
                            // is only created for a Workspace contact; for any other contact
                            // popupWindow stays null and nothing is shown.
                            popupWindow?.dismiss()
                            popupWindow = null

                            if (contact is Workspace) {
                                popupWindow = TeamPopup(popupView, contact)
                            }

                            val popup = popupWindow
                            if (popup != null) {
                                // The x offset is the horizontal position of the cursor in the
                                // text layout, so the popup appears under the caret.
                                PopupWindowCompat.showAsDropDown(popup, this, layout.getPrimaryHorizontal(selectionStart).toInt(),
                                        yVerticalPosition, 0)

                                this.listener?.showPopup(popupWindow)
                            }
                        }
                    }
                }
            }
        }
    }
}
