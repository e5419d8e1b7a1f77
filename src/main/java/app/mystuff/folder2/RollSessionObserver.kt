package app.mystuff.folder2

import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import api.errors.ErrorResponse
import c10.b_2
import logging.Log

class RollSessionObserver(private val model: FolderViewModel) : b_2<Wrap>() {

    override fun a() {}

    /**
     * Logs the failure, clears the busy flag and reports an empty error response.
     */
    override fun c(e: Throwable) {
        Log.logException(e)
        model.boolStates.k(false)
        model.errors.k(ErrorResponse())
    }

    override fun e(rolledWrap: Wrap) {
        model.boolStates.k(false)
        model.trashItemEvent.k(rolledWrap)
    }
}
