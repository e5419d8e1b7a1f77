package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import io.reactivex.Observable

class OnlineFolderSync(
    val viewModel: FolderViewModel,
    folder: Folder2
) : (Folder2) -> Observable<Folder2> {
    val folder: Folder2

    init {
        this.folder = folder
    }

    override fun invoke(onlineFolder: Folder2): Observable<Folder2> {
        // carry over the offline status of the locally stored copy
        val localFolder = viewModel
            .folderRepoKt
            .getFolder(onlineFolder.token)

        // With no local copy the online folder keeps its own offline status.
        localFolder?.let {
            onlineFolder.offlineStatus = it.offlineStatus
        }

        // onlineFolder is emitted, so the copied status reaches the subscriber.
        return Observable.just(onlineFolder)
    }
}
