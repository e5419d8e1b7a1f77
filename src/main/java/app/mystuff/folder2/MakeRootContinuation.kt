/*
 * Defines a suspend block that asks the repository for the given folder's folders, passing the
 * view and edit flags and a random op id. It then marks the local folder as a non-nested root. A
 * warning in the response is shown through errorEvent; without one, the folder is refreshed.
 * Exceptions go to the view model's handler, and the finally block posts loaded as false on every
 * path.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Workspace
import app.util.ErrorInfo
import util.AppUtils
import kotlinx.coroutines.CoroutineScope

class MakeRootContinuation(
    private val viewModel: FolderViewModel,
    private val folder: Folder2,
    private val view: Boolean,
    private val edit: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response: Workspace =
                viewModel.zentaVoRepo.fetchFolders(folder.getToken(), view, edit, "", AppUtils.generateRandomOpId())
            viewModel.loaded.postValue(false)
            // This runs only when fetchFolders returns; a thrown exception leaves the nested and
            // root flags unchanged.
            folder.setNested(false)
            // isRoot needs to be true
            folder.setRoot(true)
            if (response.warningInfo != null) {
                viewModel.errorEvent.setValue(ErrorInfo(response.warningInfo!!, 1))
            } else {
                viewModel.refreshFolder()
            }
        } catch (e: Exception) {
            viewModel.handleException(e)
            viewModel.loaded.postValue(false)
        } finally {
            // On the exception path this repeats the post made in catch.
            viewModel.loaded.postValue(false)
        }
    }
}
