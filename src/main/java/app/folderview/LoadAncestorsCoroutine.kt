/*
 * Loads the current folder's ancestors into the view model and signals the change. boolStates
 * serves as a busy flag around the request, and failures are posted as mapped errors.
 */
package app.folderview

import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import app.errors.ErrorMapper
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils
import kotlin.coroutines.cancellation.CancellationException

suspend fun loadAncestorsCoroutine(model: BaseFolderViewModel) {
    try {
        model.boolStates.setValue(true)
        val opId = AppUtils.generateRandomOpId()
        // A result that is not a Folder2 throws here and is reported like any other failure.
        val resp = model.folderRepository.getAncestors(model.folder?.token, opId) as Folder2
        model.ancestors = resp.ancestors
        model.ancestorsChanged.value = null
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        model.errors.value = ErrorMapper.fromException(error)
    } finally {
        model.boolStates.setValue(false)
    }
}
