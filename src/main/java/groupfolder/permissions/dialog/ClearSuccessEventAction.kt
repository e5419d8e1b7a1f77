/*
 * Callable that resets only the close event of the permissions view model to null.
 */
package groupfolder.permissions.dialog

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.permissions.ui.EditPermissionsViewModel

class ClearSuccessEventAction(
    private val viewModel: EditPermissionsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.closeEvent.setValue(null)
    }

}
