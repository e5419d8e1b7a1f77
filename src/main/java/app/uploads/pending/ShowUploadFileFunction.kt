/*
 * Cancels the WorkManager unique work whose name is the upload request's clientId, so only work
 * enqueued under that name stops. A null request throws.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity
import androidx.work.impl.WorkManagerImpl

class ShowUploadFileFunction(private val activity: PendingUploadsActivity) : Function1<UploadRequest?, Unit> {
    override fun invoke(uploadRequest: UploadRequest?) {
        WorkManagerImpl.getInstance(activity).cancelUniqueWork(uploadRequest!!.clientId)
    }
}
