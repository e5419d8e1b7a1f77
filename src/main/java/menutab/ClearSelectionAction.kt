/*
 * Acts as a plain () -> Unit that passes null to viewModel.Y.i.
 */
package menutab

import com.tallatia.tallatia.app.presentation.features.menutab.MenuTabViewModel

class ClearSelectionAction(val viewModel: MenuTabViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.Y.i(null)
    }
}
