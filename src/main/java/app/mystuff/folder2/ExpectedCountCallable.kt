/*
 * Checks a list position against the current folder's loaded children, reading currentFolder
 * afresh on each call.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import java.util.concurrent.Callable

class ExpectedCountCallable(private val viewModel: FolderViewModel, private val position: Int) : Callable<Boolean?> {
    // True unless the position points right past the folders and items counted so far
    @Throws(Exception::class)
    override fun call(): Boolean {
        // With no current folder the answer stays false.
        var totalChildrenOnPage = false
        val currentFolder = viewModel.currentFolder
        if (currentFolder != null) {
            val zentaVoOnServer = currentFolder.getSubfolders().size + (if (currentFolder.hasBackItem()) -1 else 0)
            val totalFolderItems = zentaVoOnServer - currentFolder.getLocalFolderCount()
            // Example: 5 subfolders with a back item and 1 local folder give 3; with 10 items only
            // position 13 yields false, and any position of 0 or below yields true.
            totalChildrenOnPage = position <= 0 || position != currentFolder.getItems().size + totalFolderItems
        }
        return totalChildrenOnPage
    }
}
