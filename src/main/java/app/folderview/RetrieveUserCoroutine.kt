/*
 * Loads the user and the user settings into the given BaseFolderViewModel, then posts to
 * userLoaded; any exception is logged through Logger2 rather than rethrown.
 */
package app.folderview

import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.AppUtils

class RetrieveUserCoroutine(private val model: BaseFolderViewModel) {
    suspend fun run(coroutineScope: CoroutineScope) {
        try {
            val operationId = AppUtils.generateRandomOpId()
            model.user = model.settingsStore().deleteAvatar(operationId)
            model.settings = model.userSettings().load()
            // Null is only a completion signal, posted only when both loads succeed.
            model.userLoaded.postValue(null)
        } catch (ex: Exception) {
            Logger2.d(ex)
        } finally {
            coroutineScope.launch(Dispatchers.Main) { model.javaClass }
        }
    }
}
