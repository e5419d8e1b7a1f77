/*
 * Reports the result of a Wrap load back into FolderViewModel: the busy flag is cleared on both
 * outcomes, the item given at construction is published, and failures go to the model's errors
 * holder.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import api.errors.ErrorResponse
import app.errors.ErrorCallback

class ChecklistLoadObserver(private val model: FolderViewModel, private val item: Wrap) :
    ErrorCallback<Wrap>() {
    override fun onComplete() {}
    override fun onNext(result: Wrap) {
        model.boolStates.setValue(false)
        model.trackItemEvent.setValue(item)
        val warningInfo = result.warningInfo
        // Details open only for a non-empty error list with hasShownError() true; a null warning,
        // a null or empty list, or a false flag all post null to offlineEvent.
        if (warningInfo != null && warningInfo.errors != null && warningInfo.errors.size > 0 && warningInfo.hasShownError()) model.openDetailsEvent.setValue(
            warningInfo) else model.offlineEvent.setValue(null)
    }

    override fun onError(errorResponse: ErrorResponse) {
        model.boolStates.setValue(false)
        model.errors.setValue(errorResponse)
    }
}
