/*
 * Describes the help-and-support entry for a RalveToItem menu: a localized title, drag-handle and
 * rounded background drawables, and header and divider visibility driven by the visible flag.
 */
package app.help

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.ralveto.RalveToItem
import com.tallatia.tallatia.R

class HelpMenuItem(
	val visible: Boolean,
	val context: Context,
) : RalveToItem {
	override val title: String get() = context.getString(R.string.label_help_and_support)
	override fun getHandleDrawable(context: Context): Drawable? {
		return ContextCompat.getDrawable(
			context,
			R.drawable.drawable_menu_drag_handle_light_borders
		)
	}

	override fun getBackgroundDrawable(context: Context): Drawable? {
		return ContextCompat.getDrawable(
			context,
			R.drawable.drawable_menu_background_rounded_corners_dialog_background_color
		)
	}

	/**
	 * A false flag gives GONE rather than INVISIBLE, so the header takes no space. The divider
	 * follows the same rule.
	 */
	override val headerVisibility: Int get() {
		return if (this.visible) View.VISIBLE else View.GONE
	}
	override val dividerVisibility: Int get() {
		return if (this.visible) View.VISIBLE else View.GONE
	}
}
