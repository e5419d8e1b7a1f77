/*
 * Receives the result of an upload queue request for ObraTecActivity. Every result first dismisses
 * the activity's progress indicator. On success it stores the queue, then either prompts about
 * uploading on a metered network or reports success. On error it shows an out-of-space message or
 * one built from the exception text.
 */
package app.alnovia

import api.errors.ErrorItem
import api.errors.ErrorResponse
import app.notice.NoticeType
import app.presentation.contracts.isOutOfSpace
import io.reactivex.observers.DisposableObserver
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UploadQueueResult
import com.tallatia.tallatia.mystuff.ObraTecActivity
import app.alerts2.DsmaDialogFragment as DontShowAgainDialog
import util.AppUtils
import app.util.NetworkUtils

class ObraTecCallback(
        val activity: ObraTecActivity
) : DisposableObserver<UploadQueueResult?>() {

    override fun onNext(t: UploadQueueResult) {
        // The activity's screen options are saved on every emitted result, before any other step.
        AppUtils.saveIntPreferences(activity, activity.screenOptions)
        activity.dismissProgress()
        // When primary is null, nothing beyond saving and dismissing happens: no dialog and no
        // success call.
        t?.primary?.let {
            activity.uploadQueue = it
            // The prompt appears only when cellular uploads are not allowed in the user
            // preferences, the flag is enabled and the active network is metered. Otherwise
            // success is reported right away.
            if (!AppUtils.isCellularUploadAllowed(activity.getUserPrefs()) &&
                    activity.isUserFlagEnabled("dsma_cellular_uploads") &&
                    NetworkUtils.isActiveNetworkMetered(activity)
            ) {
                val builder = DontShowAgainDialog.DsmaDialogBuilder()
                builder.message = activity.getString(R.string.label_dsma_allow_uploads_on_metered)
                // The preference key is the same name as the user flag checked above.
                builder.preferenceKey = "dsma_cellular_uploads"
                builder.requestCode = 1
                builder.build().show(activity.supportFragmentManager, DontShowAgainDialog::class.java.name)
            } else {
                activity.onUploadSuccess()
            }
        }
    }

    override fun onError(t: Throwable) {
        val errorResponse: ErrorResponse
        activity.dismissProgress()
        // For out-of-space failures, a single-item error list is built from string resources, with
        // the item already marked shown.
        if (isOutOfSpace(t)) {
            val problem = activity.getString(R.string.label_device_full_error_reason)
            val resolution = activity.getString(R.string.label_device_full_error_resolution)
            val errorItem = ErrorItem()
            errorItem.problem = problem
            errorItem.setResolution(resolution)
            errorItem.showItem()
            errorItem.markShown()
            errorResponse = ErrorResponse()
            errorResponse.setErrorList(ArrayList<ErrorItem>())
            errorResponse.getErrorList().add(errorItem)
        } else {
            // For any other error, the response is built from the exception message.
            errorResponse = AppUtils.createLinkItem(t.message)
        }
        activity.showMessage(errorResponse, NoticeType.ERROR, 176)
    }

    override fun onComplete() {
        //NO-OP
    }
}
