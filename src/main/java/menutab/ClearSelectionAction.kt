package menutab

import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.BaseQuickLinkViewModel

/**
 * The search bar's back arrow: asks the screen to close (dismissEvents).
 */
class ClearSelectionAction(val viewModel: BaseQuickLinkViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismissEvents.value = null
    }
}
