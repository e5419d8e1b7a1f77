/*
 * Shows a group-folder member as a colored clickable span. On click it inflates the avatar popup
 * layout and shows a CustomMemberPopup holding the member and the custom message. The popup drops
 * down from the text view, shifted by the given offsets. The popup goes into the inherited popup
 * field before the parent showPopup runs, and the parent passes it to the listener.
 */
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

class CustomMessageMemberSpan(color : Int, private val member : GroupFolderMember,listener: PopupWindowListener, private val customMessage : String) : PopupSpan(color,listener), ContactSpan {
    override fun showPopup(widget: View, offsetX: Int, offsetY: Int) {
        val layoutInflater = widget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val token = layoutInflater.inflate(R.layout.popup_avatar, null)
        val popupWindow = CustomMemberPopup(token, member, customMessage)
        popup = popupWindow
        PopupWindowCompat.showAsDropDown(popupWindow, widget, offsetX, offsetY, 0)
        super.showPopup(widget, offsetX, offsetY)
    }

    /**
     * The member doubles as the span's contact item.
     */
    override val contact: ContactItem get() {
        return member
    }
}
