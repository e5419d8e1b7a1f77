/*
 * Runs a by-time organize of one folder on the view model's repository, with flagStates true only
 * while the call runs.
 */
package app.model.sof

import com.tallatia.tallatia.app.presentation.features.mystuff.sof.SofViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils

suspend fun OrganizeByTimeContinuation(model: SofViewModel, item: Folder2) {
    try {
        model.flagStates.value = true
        val repo = model.sofRepo
        val token = item.token
        val sortMode = model.sortMode
        val opId = AppUtils.generateRandomOpId()
        repo.organizeFolder(token, "time", sortMode, opId, "Organize folder by time")
        // On success flagStates drops and dismissEvent is set to null; any exception goes to
        // postError instead.
        model.flagStates.value = false
        model.dismissEvent.value = null
    } catch (e: Exception) {
        model.flagStates.value = false
        model.postError(e)
    }
}
