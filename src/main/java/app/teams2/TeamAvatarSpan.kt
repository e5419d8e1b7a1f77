/*
 * A clickable text span that stands for a team and exposes that team as its contact. showPopup
 * inflates the avatar popup layout and shows it as a dropdown anchored to the widget at the given
 * x and y offsets.
 */
package app.teams2

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import app.comments.listeners.TeamPopup
import app.contacts3.ContactItem
import app.contacts3.ContactSpan
import androidx.core.widget.PopupWindowCompat
import app.ui.spans.PopupClickableSpan
import com.tallatia.tallatia.R
import workspace.model.Workspace

class TeamAvatarSpan(private val linkColor: Int, val team: Workspace) :
    PopupClickableSpan(linkColor), ContactSpan {

    override val contact: ContactItem get() {
        return team
    }

    override fun showPopup(widget: View, x: Int, y: Int) {
        val inflater =
            widget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_avatar, null)
        PopupWindowCompat.showAsDropDown(TeamPopup(popupView, team), widget, x, y, 0)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // These are set after the base call, so the link color and a transparent background
        // override whatever the base span applied.
        textPaint.color = linkColor
        textPaint.bgColor = Color.TRANSPARENT
    }
}
