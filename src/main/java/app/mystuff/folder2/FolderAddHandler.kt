/*
 * Maps a newly received folder onto the held folder by adding it to the front of the held folder's
 * ancestors. The held folder, not the new one, is then emitted.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import io.reactivex.Observable

class FolderAddHandler(
    val viewModel: FolderViewModel,
    val folder: Folder2
) : (Folder2) -> Observable<Folder2> {
    override fun invoke(newFolder: Folder2): Observable<Folder2> {
        // a copy of the new folder goes first among the ancestors
        folder.ancestors!!.add(0, newFolder.copy())

        if (viewModel.folderContext().isHomeFolder(newFolder)) {
            viewModel.folderContext().organizationName = newFolder.organizationName
        }

        // Subscribers get the held folder with its updated ancestors. A null ancestors list throws
        // at the !! before this line is reached.
        return Observable.just(folder)
    }
}
