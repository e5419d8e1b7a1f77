/*
 * Fetches the wraps under the model's folder, flags each one when that folder is trashed, hands
 * them to the model and posts wrapsLoaded; other failures are mapped and posted to error.
 */
package app.folderview

import com.tallatia.tallatia.app.data.models.WrapList
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import app.errors.ErrorMapper
import util.AppUtils
import kotlin.coroutines.cancellation.CancellationException

class RetrieveWrapsCoroutine(private val model: BaseFolderViewModel) {
    suspend fun run() {
        try {
            model.isLoading.postValue(true)
            val wrapsParentToken = model.folder?.token ?: ""
            val rollsResponse: WrapList = model.rollsRepo.getWraps(wrapsParentToken, AppUtils.generateRandomOpId())
            // Wraps of a folder that is in the trash are marked as trashed as well
            if (model.folder?.isTrashedOrInAncestor(model.specialFoldersInfo) == true) {
                for (wrap in rollsResponse.wraps) {
                    wrap.setSubtitleFlag(true)
                }
            }

            model.onWrapsRetrieved(rollsResponse)
            model.wrapsLoaded.postValue(null)
        } catch (ex: CancellationException) {
            // Rethrown so cancellation still stops the coroutine instead of being posted as an
            // error by the next catch.
            throw ex
        } catch(ex: Exception){
            model.error.postValue(ErrorMapper.fromException(ex))
        } finally {
            // Clears the loading flag on success, error and cancellation alike.
            model.isLoading.postValue(false)
        }
    }
}
