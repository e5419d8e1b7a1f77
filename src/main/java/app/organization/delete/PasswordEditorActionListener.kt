/*
 * When the keyboard's Go action fires in the dialog's text field, calls the view model's
 * deleteOrganization with the field text and the checkbox state.
 */
package app.organization.delete

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The dialog's binding and viewModel must already be initialized when an editor action arrives.
 */
class PasswordEditorActionListener(val dialog: DeleteOrganizationDialog) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            val toggleState = dialog.binding.checkBox.isChecked
            dialog.viewModel.deleteOrganization(dialog.binding.nameEditText.text.toString(), toggleState)
            return true
        }
        // Returning false for other actions leaves them to the default handling.
        return false
    }
}
