package uploadprogress

import com.tallatia.tallatia.app.data.models.UploadRequest

/**
 * A pending-upload row that follows the progress of its upload: the row's layout hands it the
 * bound request, the progress in percent and the status text, and turns retry off when the
 * upload failed for good.
 */
interface UploadProgressListener {
    fun bindUploadRequest(uploadRequest: UploadRequest)

    fun disableRetry(error: String)

    fun setUploadProgress(percent: Int)

    fun setUploadStatus(status: String?)
}
