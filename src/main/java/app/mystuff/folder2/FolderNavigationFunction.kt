/*
 * Maps a folder to an Observable that either emits it unchanged or first reloads the model's
 * folder and passes the result through FolderAddHandler and then OnlineFolderSync, each bound to
 * the model and this folder.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import io.reactivex.Observable

class FolderNavigationFunction(private val model: FolderViewModel) : (Folder2) -> Observable<Folder2> {

    override fun invoke(folder: Folder2): Observable<Folder2> {
        // The folder is loaded again first when the folder state asks for it.
        return if (model.folderState.needsRefresh(folder) || model.folderState.needsReload(folder)) {
            model.folderRepository.loadFolder(
                "",
                model.folderToken,
                model.OP_ID,
                model.OP_NAME
            ).flatMap(FolderAddHandler(
                model,
                folder
            )::invoke, false)
                .flatMap(OnlineFolderSync(model, folder)::invoke, false)
        } else Observable.just(folder)
    }
}
