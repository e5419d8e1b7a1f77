package mention.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.avatar.MentionPatterns
import app.comments.listeners.InvitationPopup
import app.comments.listeners.UserPickListener
import app.contacts3.ContactDelimitedText
import app.contacts3.NamedUserContact
import app.ui.spans.UsernamePopupSpan
import organization.OrganizationInput
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.PublicProfile
import contacts.tokenizer.TokenizedEditText
import logging.Logger2
import androidx.core.widget.PopupWindowCompat

open class MentionEditText(context: Context, attrs: AttributeSet): TokenizedEditText(context, attrs), UserPickListener {

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun tokenize(string: String, delimiters: String): ArrayList<ContactDelimitedText> {
            val tokens: ArrayList<ContactDelimitedText> = ArrayList<ContactDelimitedText>()
            var index = 0
            for (token in Regex(delimiters).split(string)) {
                tokens.add(
                    ContactDelimitedText(
                        token,
                        index
                    )
                )
                index += token.length + 1
            }
            return tokens
        }
    }

    var supportsKnownUserNames = true
    var doesNotSupportUnKnownUserNames = false
    var showUnknownUserNameWithProfileAndNotification = false
    var organizationInputListener: OrganizationInput? = null

    init {
        threshold = 1
    }

    fun showInvalidUsernamePopup(matchedText: String, start: Int, end: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.popup_invalid_username, null)
        // If the selection has left [start, end], the user has moved off the matched text, so no
        // popup is shown and the inflated layout is discarded.
        if (selectionStart < start || selectionEnd > end) {
            return
        }
        // The old popup is dismissed first, so at most one popup from this editor stays open.
        popupWindow?.dismiss()
        val action = SpanAction(start, end, this, matchedText)
        popupWindow = InvitationPopup(
            layout,
            matchedText, action, 6
        )
        if (popupWindow != null) {
            // The x offset is the caret's horizontal pixel position, and the y offset is the top
            // of the caret's line.
            PopupWindowCompat.showAsDropDown(popupWindow!!, this, this.layout.getPrimaryHorizontal(selectionStart).toInt(), yVerticalPosition, 0)
            listener?.showPopup(popupWindow)
        }
    }

    /**
     * Finds the first selected contact whose email equals string, ignoring the identifier prefix
     * and case, and writes prefix + email over [index, index + string.length). Any exception, such
     * as an out-of-range replace, is logged and swallowed.
     */
    fun replaceSuggestion(index: Int, string: String, identifier: String) {
        listener ?: return

        try {
            //re-format's the token using the user's selected Contacts.
            for (contact in listener!!.selectedContacts) {
                if (contact.email.removePrefix(identifier).equals(string.removePrefix(identifier), ignoreCase = true)) {
                    replacingTextInEditable = true
                    editableText.replace(
                        index,
                        index + string.length,
                        contact.prefix + contact.email
                    )
                    break
                }
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }

    final override fun onUserPicked(publicProfile: PublicProfile) {
        listener ?: return

        var found = false
        // Contacts are matched by exact email, so picking the same profile twice adds it only
        // once.
        for (contact in listener!!.selectedContacts) {
            if (contact.email == publicProfile.email) {
                found = true
                //We already added them before.
                break
            }
        }

        if (!found) {
            listener!!.selectedContacts.add(publicProfile)
        }

        val theMention = "@" + publicProfile.handle
        replaceIdentifier(theMention, publicProfile.handle)
        // The text is rescanned from the start because replaceIdentifier may have shifted offsets
        // and the handle may appear more than once.
        val matcher = MentionPatterns.MENTION_PATTERN.matcher(editableText.toString())
        // The matcher runs over the editor text, so its start and end are offsets within
        // the editor text.
        while (matcher.find()) {
            //Does this user's handle match the text?
            val theHandle = ("@" + publicProfile.handle).equals(matcher.group(), ignoreCase = true)
            if (!theHandle) continue

            //Only apply the correct span to the correct handle.
            val spans = editableText.getSpans(
                matcher.start(),
                matcher.end(), UsernamePopupSpan::class.java
            )
            // Only the first UsernamePopupSpan in the range is removed before a new span is
            // applied.
            if (spans.size != 0) {
                editableText.removeSpan(spans[0])
            }

            // theHandle is always true here because of the continue above, so a handle that is not
            // allowed always gets spanned with the full profile.
            if (listener!!.isEmailAllowed(publicProfile.handle)) {
                applyContactSpans(
                    listener!!,
                    NamedUserContact(publicProfile.displayName, publicProfile.handle),
                    matcher.start(),
                    matcher.end()
                )
            } else if (theHandle) {
                applyContactSpans(listener!!, publicProfile, matcher.start(), matcher.end())
            }
        }
    }

    fun replaceIdentifier(stringWithIdentifier: String, stringWithoutIdentifier: String) {
        try {
            if (!editableText.toString().toLowerCase()
                    .contains(stringWithIdentifier.toLowerCase())
            ) {
                val index = editableText.toString().toLowerCase()
                    .indexOf(stringWithoutIdentifier.toLowerCase())
                val end = index + stringWithoutIdentifier.length
                replacingTextInEditable = true
                editableText.replace(index, end, stringWithIdentifier)
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }

    /**
     * Top pixel of the line holding selectionStart, used as the popup's vertical drop-down offset.
     */
    open val yVerticalPosition: Int
        get() {
            val yLine = layout.getLineForOffset(selectionStart)
            return layout.getLineTop(yLine)
        }

}
