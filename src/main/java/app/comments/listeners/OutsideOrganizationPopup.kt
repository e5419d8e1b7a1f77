/*
 * Display model that always shows the outside-organization label under the contact's name and
 * detail.
 */
package app.comments.listeners

import android.content.Context
import android.view.View
import com.tallatia.tallatia.R
import app.contacts3.ContactItem

internal class OutsideOrganizationPopup(context: Context, contactProvider: ContactItem) :
    ContactItemBase(context, contactProvider) {
    override fun getMessage(): String {
        return context.getString(R.string.label_is_outside_organization)
    }

    override fun getVisibility(): Int {
        return View.VISIBLE
    }
}
