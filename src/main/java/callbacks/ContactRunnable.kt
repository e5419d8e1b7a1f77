package callbacks

import app.contacts3.ContactItem
import mention.popup.MentionEditText

/**
 * Runs after a typed mention became a contact span (kind 1): the text was rewritten around the
 * span, so the cursor goes back after the last character and typing continues past the mention.
 */
class ContactRunnable(
    private val editText: MentionEditText,
    private val kind: Int,
    private val contact: ContactItem,
) : Runnable {
    override fun run() {
        if (kind == 1 && editText.isAttachedToWindow) {
            editText.setSelection(editText.length())
        }
    }
}
