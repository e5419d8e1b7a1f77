package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel

/**
 * Failures are ignored. A success posts the result, then asks for the menu and selection state to
 * refresh.
 */
class UpdateFlagCallback(
    private val viewModel: FolderViewModel,
) : c10.b_2<Boolean>() {
    override fun a() {}

    override fun c(e: Throwable) {}

    override fun e(success: Boolean) {
        viewModel.successEvent.k(success)
        viewModel.menuRefreshEvent.k(null)
        viewModel.hasSelectionEvent.k(null)
    }
}
