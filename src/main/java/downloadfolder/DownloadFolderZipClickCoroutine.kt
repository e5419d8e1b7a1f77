/*
 * Asks the view model's tracker to zip the folder under a fresh op id, then posts a warning,
 * clears the navigation and error events, or posts the exception.
 */
package downloadfolder

import com.tallatia.tallatia.app.presentation.features.mystuff.downloadfolder.DownloadFolderViewModel
import util.AppUtils

internal class DownloadFolderZipClickCoroutine(
    private val model: DownloadFolderViewModel,
    private val singleFile: Boolean,
) {
    suspend operator fun invoke() {
        try {
            // If folderToken is null nothing is requested, yet finally still posts false to
            // boolStates.
            model.folderToken?.let { folderToken ->
                val opId = AppUtils.generateRandomOpId()
                val result = model.tracker.downloadFolderZip(folderToken, singleFile, opId)

                if (result.warningInfo != null) {
                    model.downloadState.postValue(result.warningInfo)
                    return@let
                }

                model.navigationEvent.postValue(null)
                model.errorEvent.postValue(null)
            }
        } catch (e: Exception) {
            model.postError(e)
        } finally {
            model.boolStates.postValue(false)
        }
    }
}
