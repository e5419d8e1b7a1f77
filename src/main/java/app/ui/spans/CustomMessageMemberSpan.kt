package app.ui.spans

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.avatar.PopupWindowListener
import app.comments.listeners.CustomMemberPopup
import app.contacts3.ContactItem
import app.contacts3.ContactSpan
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import androidx.core.widget.PopupWindowCompat

/**
 * Shows a member's avatar popup together with a custom message.
 */
class CustomMessageMemberSpan(color : Int, private val member : GroupFolderMember,listener: PopupWindowListener, private val customMessage : String) : PopupSpan(color,listener), ContactSpan {
    override fun showPopup(widget: View, offsetX: Int, offsetY: Int) {
        // Called first, while popup still holds the previous window, so the listener hears about
        // the old popup rather than the new one.
        super.showPopup(widget, offsetX, offsetY)

        val layoutInflater = widget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val token = layoutInflater.inflate(R.layout.popup_avatar, null)
        val popupWindow = CustomMemberPopup(token, member, customMessage)
        // Stored so the next showPopup call reports this window to the listener.
        popup = popupWindow
        PopupWindowCompat.showAsDropDown(popupWindow, widget, offsetX, offsetY, 0)
    }

    override val contact: ContactItem get() {
        return member
    }
}
