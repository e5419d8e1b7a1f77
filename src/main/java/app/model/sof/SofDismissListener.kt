/*
 * Rebinds the fragment's layout whenever a popup window is dismissed.
 */
package app.model.sof

import android.widget.PopupWindow

internal class SofDismissListener(private val fragment: SofDialogFragment) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        fragment.binding.invalidateAll()
    }

}
