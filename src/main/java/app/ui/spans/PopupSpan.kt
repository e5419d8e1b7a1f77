package app.ui.spans

import android.view.View
import app.avatar.PopupWindowListener
import app.comments.listeners.AvatarPopupWindow

/**
 * A clickable span that opens an AvatarPopupWindow anchored at the text.
 */
abstract class PopupSpan internal constructor(color: Int, popupWindowListener: PopupWindowListener) : PopupClickableSpan(color) {
    /**
     * Subclasses assign this before calling super.showPopup; otherwise the listener gets the
     * previous window or nothing.
     */
    protected var popup: AvatarPopupWindow? = null
    private var listener: PopupWindowListener? = null

    init {

        // Always non-null after construction, because the constructor takes a non-null listener.
        this.listener = popupWindowListener
    }

    /**
     * Notifies the listener about the current popup, if there is one.
     */
    override fun showPopup(widget: View, offsetX: Int, offsetY: Int) {

        val popup = popup
        // Nothing is reported until a subclass has set popup.
        if (popup != null) {
            listener!!.onPopupDisplayed(popup)
        }
    }
}
