/*
 * Callable that resets only the view model's close event to null and leaves other events
 * untouched.
 */
package groupfolder.permissions.dialog

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.permissions.ui.EditPermissionsViewModel

class ClearErrorEventAction(
    private val viewModel: EditPermissionsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.closeEvent.setValue(null)
    }

}
