package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import api.errors.ErrorResponse
import c10.b_2
import logging.Log

class ItemDetailObserver(private val model: FolderViewModel) : b_2<MyStuffItem>() {

    override fun a() {}

    /**
     * Failures are logged and reported as an empty error response.
     */
    override fun c(e: Throwable) {
        model.boolStates.k(false)
        Log.logException(e)
        model.errors.k(ErrorResponse())
    }

    override fun e(myStuffItem: MyStuffItem) {
        model.boolStates.k(false)
        model.trashItemEvent.k(myStuffItem)
    }
}
