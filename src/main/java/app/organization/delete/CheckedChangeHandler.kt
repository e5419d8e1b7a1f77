/*
 * Handles checkbox toggles in one of two ways, chosen by the kind code. Kind 0 refreshes a
 * delete-organization dialog's bindings, and any other kind forwards the toggle to an InboxView.
 */
package app.organization.delete

import android.widget.CompoundButton
import app.common.callbacks.InboxView
import com.tallatia.tallatia.app.data.models.PreferenceItem

class CheckedChangeHandler(val kind: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // For kind 0 the target must be a DeleteOrganizationDialog, otherwise the cast
                // throws ClassCastException.
                val dialog = target as DeleteOrganizationDialog
                dialog.binding.invalidateAll()
            }
            else -> {
                val notifyItem = target as InboxView
                // Buttons whose tag is not a PreferenceItem are ignored.
                val checkable = button!!.tag as? PreferenceItem ?: return
                notifyItem.onItemToggled(checkable, isChecked)
            }
        }
    }
}
