/*
 * When the popup window is dismissed, clears the root view group's overlay.
 */
package app.folderview

import android.view.ViewGroup
import android.widget.PopupWindow

class DismissOverlayClearer(private val root: ViewGroup) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        root.overlay.clear()
    }
}
