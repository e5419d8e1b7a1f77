/*
 * Callable that resets both the save success event and the close event of the permissions view
 * model to null.
 */
package groupfolder.permissions.dialog

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.permissions.ui.EditPermissionsViewModel

class ClearDialogEventsAction(
    private val viewModel: EditPermissionsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.saveSuccessEvent.setValue(null)
        viewModel.closeEvent.setValue(null)
    }

}
