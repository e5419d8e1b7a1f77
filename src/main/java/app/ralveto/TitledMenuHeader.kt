/*
 * Provides a RalveToItem whose header and divider share one rule: both are shown only for a
 * non-empty title. The handle and background drawables are fixed resources looked up from the
 * given context.
 */
package app.ralveto

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.tallatia.tallatia.R
import androidx.core.content.ContextCompat

/**
 * Defines a set of values that alter the display behavior of
 * the menu and its header
 */
class TitledMenuHeader(override val title: String?): RalveToItem {

    /**
     * Null and "" both give View.GONE. A title of " " is not empty, so it gives View.VISIBLE.
     */
    override val headerVisibility: Int
        get() = if(title == null || title.isEmpty()) { View.GONE } else { View.VISIBLE }
    override val dividerVisibility: Int
        get() = if(title == null || title.isEmpty()) { View.GONE } else { View.VISIBLE }

    /**
     * Looks the resource up again on each call instead of caching it.
     */
    override fun getHandleDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.drawable_menu_drag_handle_light_borders)
    }

    override fun getBackgroundDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.drawable_menu_background_rounded_corners_dialog_background_color)
    }
}
