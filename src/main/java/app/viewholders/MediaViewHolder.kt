/*
 * List view holder for a folder item that reports its icon's on-screen rectangle as its touch
 * bounds and tells whether its row has scrolled above the top of the list.
 */
package app.viewholders

import app.ui.preferences2.BaseViewHolder
import android.graphics.Rect
import android.view.View
import app.databinding.FolderItemBinding7
import app.mystuff.folder2.Boundable
import folderview.ScrollCallbackHelper
import app.util.ViewBounds

class MediaViewHolder(val view: View) : BaseViewHolder(view), ScrollCallbackHelper.ScrollCallback, Boundable {
    var binding: FolderItemBinding7? = null

    /**
     * Null while binding is unset or when the binding has no icon view.
     */
    override fun getTouchBounds(): Rect? {
        return binding?.iconView?.let { ViewBounds.getBoundsOnScreen(it) }
    }

    /**
     * True once the row's top edge is above its parent's top; the toolbar rectangle is not used.
     */
    override fun isScrolledPastTop(toolbarRect: Rect): Boolean {
        return this.itemView.top < 0
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
