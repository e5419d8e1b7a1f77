/*
 * Handles the admin toggle by first storing its new state, then re-applying the view model's
 * current role.
 */
package groupfolder.permissions.dialog

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.permissions.ui.EditPermissionsViewModel

class PermissionToggleAction(private val viewModel: EditPermissionsViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.isAdminSelected.value = it
        viewModel.applyRole(viewModel.role.value)
    }
}
