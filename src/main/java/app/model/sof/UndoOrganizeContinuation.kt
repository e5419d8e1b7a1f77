/*
 * Undoes an organize for the view model's parcelFolder, mapping failures into the errors value.
 */
package app.model.sof

import app.errors.ErrorMapper
import com.tallatia.tallatia.app.presentation.features.mystuff.sof.SofViewModel
import util.AppUtils
import kotlin.coroutines.cancellation.CancellationException

suspend fun UndoOrganizeContinuation(model: SofViewModel) {
    try {
        model.flagStates.value = true
        val repo = model.sofRepo
        val parent = model.parcelFolder
        val token = parent?.token
        val opId = AppUtils.generateRandomOpId()
        repo.undoOrganize(token, opId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        model.errors.value = ErrorMapper.fromException(e)
    } finally {
        model.flagStates.value = false
        model.confirmEvent.value = null
    }
}
