/*
 * Asks the repository to organize the folder by creator under a new operation id. flagStates stays
 * true during the call; success emits dismissEvent, and failure clears the flag and posts the
 * error.
 */
package app.model.sof

import com.tallatia.tallatia.app.presentation.features.mystuff.sof.SofViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils.generateRandomOpId

internal suspend fun SofViewModel.organizeByCreator(folder: Folder2) {
    try {
        flagStates.value = true
        sofRepo.organizeFolder(folder.token, "creator", null, generateRandomOpId(), "Organize folder by creator")
        flagStates.value = false
        dismissEvent.value = null
    } catch (exception: java.lang.Exception) {
        flagStates.value = false
        postError(exception)
    }
}
