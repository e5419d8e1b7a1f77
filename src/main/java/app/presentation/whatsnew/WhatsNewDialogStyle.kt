/*
 * Describes how the what's-new bottom sheet looks, as a RalveToItem. It has no title, its header
 * and divider are GONE, and it uses a drag-handle drawable and a background drawable. Every value
 * is computed again on each access rather than stored, and the drawables are resolved against the
 * context passed in.
 */
package app.presentation.whatsnew

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import app.ralveto.RalveToItem
import app.ui.util.ColorResolver

class WhatsNewDialogStyle : RalveToItem {
    override val title: String? get() = null

    override val headerVisibility: Int
        get() = View.GONE

    override fun getHandleDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(
            context,
            R.drawable.drawable_menu_drag_handle_light_borders
        )
    }

    override val dividerVisibility: Int
        get() = View.GONE

    override fun getBackgroundDrawable(context: Context): Drawable? {
        return ColorResolver.resolveDrawable(
            context = context,
            drawableRes = R.drawable.whats_new_dialog_background
        )
    }
}
