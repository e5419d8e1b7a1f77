/*
 * Acts as an RxJava observer of Boolean results. Each value is set as successEvent, then the menu
 * refresh and selection events fire, in that order. Errors and completion are ignored.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import io.reactivex.observers.DisposableObserver

class UpdateFlagCallback(
    private val viewModel: FolderViewModel,
) : DisposableObserver<Boolean>() {
    override fun onComplete() {}

    override fun onError(e: Throwable) {}

    override fun onNext(success: Boolean) {
        viewModel.successEvent.setValue(success)
        viewModel.menuRefreshEvent.setValue(null)
        viewModel.hasSelectionEvent.setValue(null)
    }
}
