/*
 * Loads a folder by id and passes it, with nObject, to SearchViewModel.handleSelection. flagStates
 * is posted true first and false in the finally block, even when the load fails. Cancellation is
 * rethrown so the coroutine stops, and other exceptions go to postError.
 */
package app.search2

import app.data.folder.getFolder

import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import util.AppUtils.generateRandomOpId
import kotlin.coroutines.cancellation.CancellationException

suspend fun retrieveFolderCoroutine(
    src: SearchViewModel, folderId: String, nObject: Any?
) {
    try {
        src.flagStates.postValue(true)
        SearchViewModel.handleSelection(src, src.folderRepoKt.getFolder(folderId, "search", null, generateRandomOpId()), nObject)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        src.postError(ex)
    } finally {
        src.flagStates.postValue(false)
    }
}
