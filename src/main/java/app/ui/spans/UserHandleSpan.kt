/*
 * Shows a user handle as a bold-italic colored clickable span that also acts as the user-pick
 * listener. Until a profile is picked, a click shows a lookup popup for the handle. After a
 * profile is picked, a click shows that profile directly. Either popup is stored in the inherited
 * field and passed to the listener.
 */
package app.ui.spans

import androidx.core.widget.PopupWindowCompat
import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import app.avatar.PopupWindowListener
import app.comments.listeners.ProfilePopup
import app.comments.listeners.UserLookupPopup
import app.comments.listeners.UserPickListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.PublicProfile

/**
 * Text span which popups user profile and/or user id in a popup window.
 * This is different from UserNameSpan, which displays username in a popup.
 */
class UserHandleSpan(color: Int, popupWindowListener: PopupWindowListener, private val userHandle: String) : PopupSpan(color, popupWindowListener), UserPickListener {
    /**
     * Stays null until onUserPicked runs, and the last pick replaces any earlier one.
     */
    private var publicProfile: PublicProfile? = null

    override fun onUserPicked(publicProfile: PublicProfile) {
        this.publicProfile = publicProfile
    }

    override fun showPopup(widget: View, offsetX: Int, offsetY: Int) {
        val layoutInflater = widget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val token = layoutInflater.inflate(R.layout.popup_avatar, null)
        // Before a pick, the lookup popup gets this span as its pick listener, so a later pick can
        // fill the cached profile. Once the cache is set, later clicks skip the lookup and show a
        // ProfilePopup.
        val popup = if (publicProfile == null) {
            UserLookupPopup(token, userHandle, this, true, false, false)
        } else {
            ProfilePopup(token, publicProfile!!)
        }

        this.popup = popup
        PopupWindowCompat.showAsDropDown(popup, widget, offsetX, offsetY, 0)
        super.showPopup(widget, offsetX, offsetY)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)

        // Overrides the typeface after the parent applies the color.
        textPaint.typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC)
    }
}
