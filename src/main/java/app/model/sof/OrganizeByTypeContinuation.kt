/*
 * Organizes one folder by type through the view model's repository, passing null for the sort
 * mode.
 */
package app.model.sof

import com.tallatia.tallatia.app.presentation.features.mystuff.sof.SofViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils

suspend fun OrganizeByTypeContinuation(model: SofViewModel, item: Folder2) {
    try {
        model.flagStates.value = true
        val repo = model.sofRepo
        val token = item.token
        val opId = AppUtils.generateRandomOpId()
        repo.organizeFolder(token, "type", null, opId, "Organize folder by type")
        model.flagStates.value = false
        // On success dismissEvent is set to null after flagStates drops; failures reach postError.
        model.dismissEvent.value = null
    } catch (e: Exception) {
        model.flagStates.value = false
        model.postError(e)
    }
}
