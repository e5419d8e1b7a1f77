package app.mystuff.folder2

import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import api.errors.ErrorResponse
import app.errors.ErrorCallback

class ChecklistLoadObserver(private val model: FolderViewModel, private val item: Wrap) :
    ErrorCallback<Wrap>() {
    override fun a() {}
    /**
     * The details event fires only for a shown warning with at least one error; any other result
     * fires the offline event instead.
     */
    override fun e(result: Wrap) {
        model.boolStates.k(false)
        model.trackItemEvent.k(item)
        val warningInfo = result.warningInfo
        if (warningInfo != null && warningInfo.errors != null && warningInfo.errors.size > 0 && warningInfo.hasShownError()) model.openDetailsEvent.k(
            warningInfo) else model.offlineEvent.k(null)
    }

    override fun onError(errorResponse: ErrorResponse) {
        model.boolStates.k(false)
        model.errors.k(errorResponse)
    }
}
