package uploadprogress

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.UploadWorker

/**
 * Hands a stored upload request to UploadWorker. The worker reads the request back by its job id
 * ("job_id") and shows "display_name" in its notification. Without permission to use cellular
 * data (given by the caller or forced on the request) the work waits for an unmetered network.
 * The work is unique per request (its client id), so scheduling a request again replaces the
 * earlier run, and it is tagged with the client id so the upload rows can follow its progress.
 */
object UploadDetailsNavigator {

    @JvmStatic
    fun scheduleUpload(request: UploadRequest, canUploadOverCellular: Boolean, expedited: Boolean) {
        val networkType = if (canUploadOverCellular || request.forceUploadingOverCellular) {
            NetworkType.CONNECTED
        } else {
            NetworkType.UNMETERED
        }
        val builder = OneTimeWorkRequest.Builder(UploadWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(networkType).build())
            .setInputData(workDataOf("job_id" to request.jobId, "display_name" to request.displayName))
            .addTag(request.clientId)
        if (expedited) {
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        WorkManager.getInstance(Tallatia.instance)
            .enqueueUniqueWork(request.clientId, ExistingWorkPolicy.REPLACE, builder.build())
    }
}
