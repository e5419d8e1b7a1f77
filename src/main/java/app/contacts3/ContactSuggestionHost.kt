/*
 * Lists what a contact suggestion view needs from its host: the selected set, email checks, span
 * and menu creation, popup display and clearing the selection.
 */
package app.contacts3

import android.text.style.ClickableSpan
import android.widget.PopupWindow
import android.view.View
import app.comments.listeners.AvatarPopupWindow

interface ContactSuggestionHost {
	val selectedContacts: HashSet<ContactItem>
	
	fun isEmailAllowed(email: String): Boolean
	
	fun getSpansForContact(index: Int, contact: ContactItem): List<ClickableSpan>
	
	fun createContactMenu(contact: ContactItem, anchor: View): AvatarPopupWindow?
	
	fun createSpan(index: Int, text: String?): ClickableSpan?
	fun showPopup(popup: PopupWindow?)
	
	fun clearSelection()
}
