/*
 * Shows a user name as a bold-italic colored clickable span. On click it drops an InvitationPopup
 * for that name down from the text view, using the invalid-username layout.
 */
package app.ui.spans

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import app.comments.listeners.InvitationPopup
import com.tallatia.tallatia.R
import androidx.core.widget.PopupWindowCompat

class UserNameSpan(color : Int, private val userName : String) : PopupClickableSpan(color) {
    override fun showPopup(widget: View, offsetX: Int, offsetY: Int) {

        val layoutInflater = widget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val token = layoutInflater.inflate(R.layout.popup_invalid_username, null)
        val inviteePopup = InvitationPopup(token, userName, null)
        // No reference to the popup is kept, and no listener is told about it.
        PopupWindowCompat.showAsDropDown(inviteePopup, widget, offsetX, offsetY, 0)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)

        textPaint.typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC)
    }

}
