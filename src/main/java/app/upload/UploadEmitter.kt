package app.upload

import app.errors.ErrorMapper.fromException
import logging.Logger
import app.presentation.contracts.ErrorUtils.createError
import app.presentation.contracts.isOutOfSpace
import com.tallatia.tallatia.app.data.models.UploadQueueResult
import com.tallatia.tallatia.app.data.models.UploadItem
import com.tallatia.tallatia.mystuff.data.Folder2
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableEmitter
/**
 * Emits one item per uri. A uri that fails yields an item carrying its error;
 * running out of space signals the error and stops the loop.
 */
class UploadEmitter internal constructor(
        private val uriList: List<String>,
        private val repo: UploadRepository,
        private val folder: Folder2,
        private val title: String?,
        private val description: String,
        private val options: UploadItem?
) : ObservableOnSubscribe<UploadQueueResult> {
    override fun subscribe(emitter: ObservableEmitter<UploadQueueResult>) {
        // When isDisposed() is already true, nothing is emitted and onComplete() is never called.
        if (emitter.isDisposed()) return
        for (uri in uriList) {
            try {
                emitter.onNext(repo.createUploadRequest(uri, folder, title, description, options))
            } catch (e: Exception) {
                Logger.d(e)
                // Any other failure becomes an item, so the remaining uris are still processed.
                if (!isOutOfSpace(e)) {
                    val error = UploadQueueResult()
                    // Uses the first parsed error, or the repository's generic message when
                    // parsing finds none.
                    if (!fromException(e).errors.isEmpty())
                        error.secondary = fromException(e).errorList[0]   else
                        error.secondary = createError(repo.genericErrorMessage, null)

                    emitter.onNext(error)
                } else {
                    // After out-of-space, onError(e) is signalled and the rest of the uris are skipped.
                    emitter.onError(e)
                    break
                }
            }
        }
        // Also reached after the break, so onComplete() follows onError(e) in that case.
        emitter.onComplete()
    }
}
