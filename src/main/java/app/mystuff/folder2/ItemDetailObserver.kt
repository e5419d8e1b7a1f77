/*
 * Publishes a MyStuffItem from an RxJava stream on trashItemEvent after clearing the busy flag;
 * any Throwable is logged and replaced by an empty ErrorResponse, so the UI gets no detail of the
 * cause.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import api.errors.ErrorResponse
import io.reactivex.observers.DisposableObserver
import logging.Logger2

class ItemDetailObserver(private val model: FolderViewModel) : DisposableObserver<MyStuffItem>() {

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        model.boolStates.setValue(false)
        Logger2.logException(e)
        model.errors.setValue(ErrorResponse())
    }

    override fun onNext(myStuffItem: MyStuffItem) {
        model.boolStates.setValue(false)
        model.trashItemEvent.setValue(myStuffItem)
    }
}
