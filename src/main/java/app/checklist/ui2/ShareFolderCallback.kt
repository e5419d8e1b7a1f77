/*
 * On success, the EmailPreview response becomes a new TaskDraft's owner, with the folder's token
 * as its title, and the draft goes to taskFilter. Errors go to errors, and flagStates is cleared
 * on both paths.
 */
package app.checklist.ui2

import app.errors.ErrorCallback
import api.errors.ErrorResponse
import app.tasks.TaskDraft
import com.tallatia.tallatia.app.data.models.EmailPreview
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

internal class ShareFolderCallback(
    val viewModel: ChecklistViewModel,
    val folder: MyStuffItem,
) : ErrorCallback<Any>() {
    override fun onComplete() {}

    override fun onSuccess(response: Any) {
        val emailPreview = response as EmailPreview
        viewModel.flagStates.setValue(false)
        val tassk = TaskDraft()
        tassk.owner = emailPreview
        // folderToken must be set here, or the non-null assertion throws NullPointerException.
        tassk.title = folder.folderToken!!
        viewModel.taskFilter.setValue(tassk)
    }

    override fun onError(errorResponse: ErrorResponse) {
        viewModel.flagStates.setValue(false)
        viewModel.errors.setValue(errorResponse)
    }
}
