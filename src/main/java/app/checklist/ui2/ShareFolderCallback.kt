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
) : ErrorCallback() {
    override fun onComplete() {}

    override fun onSuccess(response: Any?) {
        // The response must be an EmailPreview, or the cast throws.
        val emailPreview = response as EmailPreview
        viewModel.flagStates.i(false)
        val tassk = TaskDraft()
        tassk.setOwner(emailPreview)
        // Throws if the folder has no folder token.
        tassk.setTitle(folder.folderToken!!)
        // The draft goes out only after the busy flag is cleared.
        viewModel.taskFilter.i(tassk)
    }

    override fun onError(errorResponse: ErrorResponse) {
        viewModel.flagStates.i(false)
        viewModel.errors.i(errorResponse)
    }
}
