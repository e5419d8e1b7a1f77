/*
 * Shows a named user as a colored clickable span. On click it shows a UserLookupPopup built from
 * the user's handle and dropped down from the text view. Unlike the PopupSpan subclasses, it keeps
 * its own popup reference and calls the listener directly. The listener may be null.
 */
package app.ui.spans

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.avatar.PopupWindowListener
import app.comments.listeners.UserLookupPopup
import app.contacts3.ContactItem
import app.contacts3.ContactSpan
import app.contacts3.NamedUserContact
import com.tallatia.tallatia.R
import androidx.core.widget.PopupWindowCompat

class KnownUserSpan(color : Int, private val knownUserName: NamedUserContact, private val listener: PopupWindowListener?, private val showAvatar : Boolean) : PopupClickableSpan(color), ContactSpan {

    private var popup: UserLookupPopup? = null
    override fun showPopup(widget: View, offsetX: Int, offsetY: Int) {

        val layoutInflater = widget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val token = layoutInflater.inflate(R.layout.popup_avatar, null)
        // Passes null for the third argument, and the showAvatar flag given at construction
        // decides the last one.
        val popup = UserLookupPopup(token,knownUserName.userHandle,null,showAvatar)
        this.popup = popup
        PopupWindowCompat.showAsDropDown(popup, widget, offsetX, offsetY, 0)
        // Notification happens after the popup is shown, and is skipped when no listener was
        // given.
        this.listener?.onPopupDisplayed(popup)
    }

    override val contact: ContactItem get() {
        return knownUserName
    }

}
