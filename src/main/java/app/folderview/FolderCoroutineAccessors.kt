package app.folderview

import analytics.AnalyticsTracker
import api.errors.ErrorResponse
import app.data.folder.FolderRepository
import com.tallatia.tallatia.app.data.models.WrapList
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2

// The folder coroutines' (app/folderview/*Coroutine.kt) names for the members of the folder view
// model and the folder repository.

/** The folder repository the coroutines fetch and store folders through. */
val BaseFolderViewModel.folderRepository: FolderRepository
    get() = folderRepoKt

/** The screen's tracker. */
fun BaseFolderViewModel.analytics(): AnalyticsTracker = firebaseTracker

/** True while a folder (or a roll folder's wraps) loads. */
val BaseFolderViewModel.folderLoading: SingleLiveEvent<Boolean>
    get() = folderLoadingEvent

val BaseFolderViewModel.isLoading: SingleLiveEvent<Boolean>
    get() = folderLoadingEvent

val BaseFolderViewModel.error: SingleLiveEvent<ErrorResponse>
    get() = errors

/** The path above the open folder, root first; kept on the open folder itself. */
var BaseFolderViewModel.ancestors: List<Folder2>?
    get() = currentFolder?.ancestors
    set(value) {
        currentFolder?.ancestors = value
    }

/** Rebuilds the list rows from the open folder (as after any other folder load). */
fun BaseFolderViewModel.bindFolder() {
    onFolderStateChanged()
}

/** Raised once a loaded folder is bound, like the recents, favorites and group folder loads do. */
val BaseFolderViewModel.folderChanged: SingleLiveEvent<Void>
    get() = folderSelectedEvent

/** After a folder loaded: its offline state is looked up again. */
fun BaseFolderViewModel.onFolderLoaded() {
    updateOfflineContentStatus()
}

/** Shows a roll folder's wraps, sorted the way its parent folder is. */
fun BaseFolderViewModel.onWrapsRetrieved(wrapList: WrapList) {
    BaseFolderViewModel.onWrapsLoaded(this, wrapList)
}

/** The folder with its contents, from the server. */
suspend fun FolderRepository.fetchFolder(
    folderToken: String,
    openedFromToken: String,
    getOffline: Boolean?,
    source: String
): Folder2 = retrieveFolder(folderToken, openedFromToken, getOffline, source)

/** The copy of the folder stored on the device (its offline copy), if any. */
fun FolderRepository.getFolderById(folderToken: String): Folder2? = getFolder(folderToken)

/** Drops the folder's offline copy from the device, as the offline folders screen does. */
suspend fun FolderRepository.removeFromOffline(folder: Folder2) {
    deleteFolder(folder)
}
