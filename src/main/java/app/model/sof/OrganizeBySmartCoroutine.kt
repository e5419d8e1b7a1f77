/*
 * Requests smart organizing of the folder under a fresh operation id, holding flagStates true for
 * the call. Success clears the flag and emits dismissEvent; an exception clears it and goes to
 * postError.
 */
package app.model.sof

import com.tallatia.tallatia.app.presentation.features.mystuff.sof.SofViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils.generateRandomOpId

internal suspend fun SofViewModel.organizeBySmart(folder: Folder2) {
    try {
        flagStates.value = true
        sofRepo.organizeFolder(folder.token, "smart", null, generateRandomOpId(), "Organize folder by smart")
        flagStates.value = false
        dismissEvent.value = null
    } catch (exception: java.lang.Exception) {
        flagStates.value = false
        postError(exception)
    }
}
