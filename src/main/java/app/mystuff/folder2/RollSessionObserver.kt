/*
 * Publishes a Wrap from an RxJava stream on trashItemEvent after clearing the busy flag; any
 * Throwable is logged and replaced by an empty ErrorResponse, as the item-detail observer does.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import api.errors.ErrorResponse
import io.reactivex.observers.DisposableObserver
import logging.Logger2

class RollSessionObserver(private val model: FolderViewModel) : DisposableObserver<Wrap>() {

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        Logger2.logException(e)
        model.boolStates.setValue(false)
        model.errors.setValue(ErrorResponse())
    }

    override fun onNext(rolledWrap: Wrap) {
        model.boolStates.setValue(false)
        model.trashItemEvent.setValue(rolledWrap)
    }
}
