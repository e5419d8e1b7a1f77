/*
 * Prepares and starts a background upload. When the view model holds an attachment URI, the image
 * is registered through the media repository with the stored size and a fresh operation id, and an
 * UploadItem is built from the returned token. Otherwise null is passed on. uploadInBackground
 * follows in both cases, with the loading flag around the work and any exception sent to
 * postError.
 */
package app.folderselect

import android.net.Uri
import com.tallatia.tallatia.app.data.models.UploadItem
import com.tallatia.tallatia.app.presentation.features.folderview.selectfolder.SelectFolderViewModel
import util.AppUtils

class ProceedUploadsJob(
    private val viewModel: SelectFolderViewModel
) {
    suspend fun invokeSuspend() {
        val model: SelectFolderViewModel = viewModel
        try {
            model.flagStates.postValue(true)
            // An upload item is only built when an attachment was picked
            val uploadItem = model.attachmentUri?.let { attachmentUri: Uri ->
                val mediaRepo = model.mediaRepo
                // imageSize is read as index 0 for width and index 1 for height; a shorter array
                // throws here, and postError receives it.
                val width = model.imageSize[0]
                val height = model.imageSize[1]
                // The token returned here is what ties the upload item to the registered image.
                val imageInfo = mediaRepo.addImage(attachmentUri, width, height, AppUtils.generateRandomOpId())
                return@let UploadItem().apply {
                    token = imageInfo.token
                    this.width = model.imageSize[0]
                    this.height = model.imageSize[1]
                    text = ""
                }
            }
            SelectFolderViewModel.uploadInBackground(model, uploadItem)
        } catch (e: Exception) {
            model.postError(e)
        } finally {
            model.flagStates.postValue(false)
        }
    }
}
