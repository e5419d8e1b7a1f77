/*
 * Signals shortcutsChangedEvent only when the wrapper reports a change; unchanged wrappers and all
 * errors are ignored, so failures leave the UI as it was.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import wrappers.ShortcutWrapper
import api.errors.ErrorResponse
import app.errors.ErrorCallback

class ShortcutResultObserver(private val model: FolderViewModel) : ErrorCallback<ShortcutWrapper>() {
    override fun onComplete() {}
    override fun onNext(shortcutWrapper: ShortcutWrapper) {
        if (shortcutWrapper.isChanged) model.shortcutsChangedEvent.setValue(null)
    }

    override fun onError(errorResponse: ErrorResponse) {}
}
