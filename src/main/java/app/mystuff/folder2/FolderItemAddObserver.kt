/*
 * Handles a newly added Wrap: it clears the busy flag, publishes the wrap, and raises the current
 * folder's authored-wrap count before asking the folder view to update; failures go to the model's
 * errors holder.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import api.errors.ErrorResponse
import app.errors.ErrorCallback

class FolderItemAddObserver(private val model: FolderViewModel) : ErrorCallback<Wrap>() {

    override fun onComplete() {}

    override fun onNext(wrap: Wrap) {
        model.boolStates.setValue(false)
        model.contentEvent.setValue(wrap)
        val currentFolder = model.currentFolder
        // With no current folder, both the count change and folderUpdateEvent are skipped.
        if (currentFolder != null) {
            // With no authoredWraps holder yet, a new Folder2 is made to carry the count, starting
            // at 1; otherwise the existing count goes up by one, so 4 becomes 5.
            if (currentFolder.authoredWraps == null) {
                val authoredWraps = Folder2()
                authoredWraps.authoredWrapsCount = 1
                currentFolder.authoredWraps = authoredWraps
            } else currentFolder.authoredWraps.authoredWrapsCount = currentFolder.authoredWraps.authoredWrapsCount + 1
            model.folderUpdateEvent.setValue(null)
        }
    }

    override fun onError(errorResponse: ErrorResponse) {
        model.boolStates.setValue(false)
        model.errors.setValue(errorResponse)
    }
}
