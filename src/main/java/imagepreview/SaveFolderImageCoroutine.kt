package imagepreview

import com.tallatia.tallatia.mystuff.data.Folder2
import app.errors.ErrorMapper
import util.AppUtils.generateRandomOpId
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagepreview.PreviewFolderImageViewModel

/**
 * Reports its result through the view model's LiveData instead of returning it. Setting .value
 * requires the main thread, so the values are posted (the save runs on the background dispatcher).
 */
suspend fun saveFolderImage(
    viewModel: PreviewFolderImageViewModel,
    folder: Folder2,
    name: String,
    path: String?,
    title: String?,
    cropBounds: IntArray?,
    doReplace: Boolean
) {

    // Any exception clears the loading flag and is posted as a mapped error.
    try {
        val updatedFolder = viewModel.folderRepo.updateDisplayMode(
                folder,
                name,
                path,
                title,
                cropBounds,
                doReplace,
                generateRandomOpId(),
                "Update Folder Image"
            )

        // The loading flag is cleared before folderEvent fires, which dismisses the dialog.
        viewModel.flagStates.postValue(false)
        viewModel.folderEvent.postValue(updatedFolder)
    } catch (e: Exception) {
        viewModel.flagStates.postValue(false)
        viewModel.errors.postValue(ErrorMapper.fromException(e))
    }
}
