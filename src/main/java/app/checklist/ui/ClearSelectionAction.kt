/*
 * A no-argument callback that, when invoked, emits null into the view model's refreshEvents.
 */
package app.checklist.ui

import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.BaseQuickLinkViewModel

class ClearSelectionAction(
    private val viewModel: BaseQuickLinkViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshEvents.emit(null)
    }
}
