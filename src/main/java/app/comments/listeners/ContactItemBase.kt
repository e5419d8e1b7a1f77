/*
 * Display model for popup items: reads name and detail from a contact and, by default, shows no
 * message.
 */
package app.comments.listeners

import android.content.Context
import android.view.View
import app.contacts3.ContactItem

internal open class ContactItemBase(val context: Context, private val contact: ContactItem?) {
    open fun getDisplayName(): String? {
        return contact?.email
    }

    open fun getDetailText(): String? {
        return contact?.suffix
    }

    open fun onShown() {}
    open fun getMessage(): String {
        return ""
    }

    /**
     * GONE here pairs with the empty message; subclasses that show text override both.
     */
    open fun getVisibility(): Int {
        return View.GONE
    }

    open fun onDismissed() {}
    open fun onAttached() {}
}
