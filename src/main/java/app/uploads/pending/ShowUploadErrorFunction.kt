/*
 * Passes each error response unchanged to the activity's showError.
 */
package app.uploads.pending

import api.errors.ErrorResponse
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity

class ShowUploadErrorFunction(private val activity: PendingUploadsActivity) : Function1<ErrorResponse, Unit> {
    override fun invoke(errorResponse: ErrorResponse) {
        activity.showError(errorResponse)
    }
}
