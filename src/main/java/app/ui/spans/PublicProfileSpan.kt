/*
 * Shows a public profile as a bold-italic colored clickable span. On click it builds a
 * ProfilePopup from the profile, the expanded flag and the compact flag. It drops the popup down
 * from the text view and hands it to the listener through the parent showPopup.
 */
package app.ui.spans

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import app.avatar.PopupWindowListener
import app.comments.listeners.ProfilePopup
import app.contacts3.ContactItem
import app.contacts3.ContactSpan
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.PublicProfile
import androidx.core.widget.PopupWindowCompat

/**
 * Text span which displays an avatar popup when clicked.
 * This is different from UserHandleSpan, which retrieves the user profile from the picker.
 */
class PublicProfileSpan(
        color : Int,
        popupWindowListener : PopupWindowListener,
        private val publicProfile: PublicProfile,
        private var expanded: Boolean = false)
    : PopupSpan(color, popupWindowListener), ContactSpan {

    // Used for compact rendering of the profile popup
    var compact = false

    override fun showPopup(widget: View, offsetX: Int, offsetY: Int) {
        val layoutInflater = widget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val token = layoutInflater.inflate(R.layout.popup_avatar, null)
        // Expanded is passed negated and then as is, so the two flags always differ. Compact is
        // read at click time, so setting it after construction affects the next popup.
        val popupWindow = ProfilePopup(token, publicProfile, !expanded, expanded, compact)
        popup = popupWindow
        PopupWindowCompat.showAsDropDown(popupWindow, widget, offsetX, offsetY, 0)
        super.showPopup(widget, offsetX, offsetY)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)

        // Runs after the parent sets the color and clears the background, so this only changes the
        // typeface.
        textPaint.typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC)
    }

    override val contact: ContactItem get() {
        return publicProfile
    }
}
