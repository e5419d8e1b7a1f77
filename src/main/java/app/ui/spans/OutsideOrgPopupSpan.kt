/*
 * Wraps any contact item in a colored clickable span. On click it shows a plain popup only for
 * contacts marked as outside the organization. That popup uses the invalid-username layout and
 * carries the outside-organization label.
 */
package app.ui.spans

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.avatar.PopupWindowListener
import app.comments.listeners.PlainPopupWindow
import app.contacts3.ContactItem
import app.contacts3.ContactSpan
import app.databinding.SingleTextViewBinding as PopupInvalidUsernameBinding
import com.tallatia.tallatia.R
import androidx.core.widget.PopupWindowCompat

class OutsideOrgPopupSpan(color: Int, private val contactItem: ContactItem, private val listener: PopupWindowListener?, private val outsideOrganization: Boolean) :
    PopupClickableSpan(color), ContactSpan {
    private var popupWindow: PlainPopupWindow? = null

    override fun showPopup(widget: View, offsetX: Int, offsetY: Int) {
        val isExternal = outsideOrganization
         // When the flag is false, a click shows nothing and the listener is not called.
         if(isExternal){
             val layoutInflater =
                 widget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
             val token = layoutInflater.inflate(R.layout.popup_invalid_username, null)
             // Both sizes wrap content, and the last argument is passed as true.
             val popupWindow = PlainPopupWindow(
                 token,
                 ViewGroup.LayoutParams.WRAP_CONTENT,
                 ViewGroup.LayoutParams.WRAP_CONTENT,
                 true
             )

             // Binds to the just-inflated view, so the text set below lands in this popup.
             val popupBinding = PopupInvalidUsernameBinding.bind(token)

             popupBinding.textView.text = if (isExternal) token.resources.getString(R.string.label_is_outside_organization) else ""
             this.popupWindow = popupWindow
             PopupWindowCompat.showAsDropDown(popupWindow, widget, offsetX, offsetY, 0)
             // A null listener skips notification, but the popup is still shown.
             listener?.onPopupDisplayed(popupWindow)
         }
    }

    override val contact: ContactItem get() {
        return contactItem
    }
}
