/*
 * A no-argument callback that, when invoked, emits null into the view model's dismissEvents.
 */
package app.checklist.ui

import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.BaseQuickLinkViewModel

class MoreOptionsClickAction(
    private val viewModel: BaseQuickLinkViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissEvents.emit(null)
    }
}
