/*
 * For each uri in order, asks the repository to build an upload request and emits the result to
 * the collector. An ordinary failure becomes an error result, so one bad uri does not stop the
 * rest.
 */
package app.upload

import app.errors.ErrorMapper.fromException
import app.presentation.contracts.ErrorUtils.createError
import app.presentation.contracts.isOutOfSpace
import com.tallatia.tallatia.app.data.models.UploadQueueResult
import com.tallatia.tallatia.app.data.models.UploadItem
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlinx.coroutines.flow.FlowCollector

// Emits one item per uri; a failed uri yields an item carrying its error, running out of space rethrows.
internal suspend fun AddUploadsToDbContinuation(
        uriList: List<String>,
        repo: UploadRepository,
        folder: Folder2,
        title: String?,
        description: String,
        options: UploadItem?,
        emitter: FlowCollector<UploadQueueResult>) {
    for (uri in uriList) {
        val item = try {
            repo.createUploadRequest(uri, folder, title, description, options)
        } catch (e: Exception) {
            // Rethrowing ends the loop, so the remaining uris get no item and the exception
            // propagates to whoever collects the flow.
            if (isOutOfSpace(e)) throw e

            val error = UploadQueueResult()
            // The first errorList entry becomes the secondary error only when errors is non-empty;
            // otherwise the repository's generic message is used.
            if (!fromException(e).errors.isEmpty())
                error.secondary =
                    fromException(e).errorList[0]
            else
                error.secondary =
                    createError(repo.genericErrorMessage, null)

            error
        }
        emitter.emit(item)
    }
}
