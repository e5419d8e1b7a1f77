/*
 * Reports the outcome of a resend request to ResendInvitationViewModel, and both outcomes reset
 * flagStates to false. Success also emits 2 on resendAllCount, fires the clear-selection event and
 * resets selectionState, while failure publishes the error.
 */
package app.ralrato

import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.ResendInvitationViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import api.errors.ErrorResponse

class ResendCallback(private val model: ResendInvitationViewModel) : ErrorCallback<Folder2>() {
    override fun onStart() {
    }

    override fun onSuccess(folder: Folder2) {
        model.flagStates.setValue(false)

        model.resendAllCount.setValue(2)

        model.clearSelectionEvent.postValue(null)
        model.selectionState.setValue(null)
    }

    override fun onError(error: ErrorResponse) {
        model.flagStates.setValue(false)
        model.errors.setValue(error)
    }
}
