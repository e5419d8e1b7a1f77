/*
 * Keeps the latest keyed item from an RxJava stream in a shared reference, then on completion
 * posts a download request built from it to the view model; completion and error both reset the
 * flag state.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview

import io.reactivex.observers.DisposableObserver as b_2
import com.tallatia.tallatia.app.data.models.KeyedItem
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.folderview.DownloadRequest
import api.errors.ErrorResponse
import kotlin.jvm.internal.Ref
import logging.Logger2

internal class DownloadInfoObserver(
    private val ref: Ref.ObjectRef<KeyedItem?>,
    private val model: FolderViewModel,
    private val item: MyStuffItem
) : b_2<KeyedItem>() {
    override fun onComplete() {
        val info = ref.element
        // An empty stream leaves the reference null, so no request is posted.
        if (info != null) {
            model.downloadEvent.value = DownloadRequest(item, info.label)
        }
        model.flagStates.value = false
    }

    override fun onError(e: Throwable) {
        Logger2.logError(e)
        model.errors.value = ErrorResponse()
        model.flagStates.value = false
    }

    override fun onNext(t: KeyedItem) {
        ref.element = t
    }
}
