package uploadprogress

import com.tallatia.tallatia.app.data.models.PostResponse
import com.tallatia.tallatia.app.data.models.UploadRequest

/**
 * A pending-upload row that follows the progress of its upload: the row's layout hands it the
 * bound request, the progress in percent and the status text, and turns retry off when the
 * upload failed for good. It is the row's side of the layout's uploadui.UploadProgressListener: the layout's calls
 * land on the row's own methods.
 */
interface UploadProgressListener : uploadui.UploadProgressListener {
    override fun onUploadUpdated(request: UploadRequest) = bindUploadRequest(request)

    override fun onUploadFailed(message: String?) = disableRetry(message.orEmpty())

    override fun onUploadComplete(response: PostResponse?) = setUploadStatus("uploaded")

    override fun showProgress(percent: Int) = setUploadProgress(percent)

    fun bindUploadRequest(uploadRequest: UploadRequest)

    fun disableRetry(error: String)

    fun setUploadProgress(percent: Int)

    fun setUploadStatus(status: String?)
}
