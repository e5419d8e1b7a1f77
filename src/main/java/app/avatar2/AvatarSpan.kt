/*
 * Shows an avatar popup for a span and draws the span in bold. The popup is inflated, given a
 * placeholder image and an item, set to dismiss itself, and shown as a non-focusable drop-down
 * under the view.
 */
package app.avatar2

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import app.avatar.FolderMentionPopup
import app.avatar.PopupWindowListener
import app.avatar.ViewAvatarPopup
import androidx.core.widget.PopupWindowCompat as PopupAnchor
import app.ui.spans.PopupSpan
import com.tallatia.tallatia.R

class AvatarSpan(color: Int, listener: PopupWindowListener) : PopupSpan(color, listener) {
	override fun showPopup(view: View, x: Int, y: Int) {
		val contentView = (view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
		                    .inflate(R.layout.popup_avatar, null)
		val popup = ViewAvatarPopup(contentView)
		popup.isFocusable = false
		popup.binding?.photoImage?.hierarchy?.setPlaceholderImage(R.drawable.user_group_standard)
		popup.binding?.setItem(FolderMentionPopup(contentView.context, null))
		popup.scheduleAutoDismiss()
		this.popup = popup
		// Gravity 0 keeps the default drop-down alignment, and x and y only offset it from the
		// anchor view.
		PopupAnchor.showAsDropDown(popup, view, x, y, 0)
		super.showPopup(view, x, y)
	}

	override fun updateDrawState(paint: TextPaint) {
		super.updateDrawState(paint)
		// This is set after the superclass styling, so the span always ends up bold.
		paint.typeface = Typeface.DEFAULT_BOLD
	}
}
