package uploadui

import com.tallatia.tallatia.app.data.models.PostResponse
import com.tallatia.tallatia.app.data.models.UploadRequest

/**
 * Told by a ProgressAwareConstraintLayout how the upload it watches is going: each change of the
 * request, its failure message, and the server's answer once it is uploaded.
 */
interface UploadProgressListener {
    fun onUploadUpdated(request: UploadRequest)

    fun onUploadFailed(message: String?)

    fun onUploadComplete(response: PostResponse?)

    /** The upload's progress in percent, as its worker last reported it. */
    fun showProgress(percent: Int)
}
