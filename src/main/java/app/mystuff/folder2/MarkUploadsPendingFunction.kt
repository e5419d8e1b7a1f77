package app.mystuff.folder2

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable

/**
 *
 * Marks the uploads of the selected folders that are not failed as pending
 * and hands them back to the upload repository.
 *
 */
internal class MarkUploadsPendingFunction(
    private val model: FolderViewModel
) : Function1<Result, Any> {

    /**
     * Every request returned from addAll goes to deleteMany, but only those that are not failed
     * are first set to pending with approval required.
     */
    override fun invoke(it: Result): Any {
        val requests: MutableList<UploadRequest> =
            model.uploadRepo.addAll(ArrayList(model.mSelectedFolderTokens))
        for (request in requests) {
            if (!request.isFailed) {
                request.status = "pending"
                request.requireApproval = true
            }
        }
        model.uploadRepo.deleteMany(requests)
        return Observable.just(requests)
    }
}
