/*
 * Handles a loaded Folder2 for a given Wrap: it clears the busy flag, keeps folderState's
 * organization name current for organization folders, and publishes a FolderMember pairing the
 * folder with the item; failures go to the errors holder.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.data.models.FolderMember
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import api.errors.ErrorResponse
import app.errors.ErrorCallback

class FolderUpdateObserver(
    private val model: FolderViewModel,
    private val item: Wrap
) :
    ErrorCallback<Folder2>() {
    override fun onComplete() {}
    override fun onNext(folder: Folder2) {
        model.boolStates.setValue(false)
        // Folders that are not organization folders leave the stored organization name untouched.
        if (model.folderState.isOrganizationFolder(folder)) model.folderState.organizationName = folder.organizationName
        val folderMember =
            FolderMember(folder.copy(), item)
        model.folderMemberEvent.setValue(folderMember)
    }

    override fun onError(errorResponse: ErrorResponse) {
        model.boolStates.setValue(false)
        model.errors.setValue(errorResponse)
    }
}
