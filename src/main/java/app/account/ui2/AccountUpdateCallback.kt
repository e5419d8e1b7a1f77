/*
 * Finishes an account update request for AccountViewModel. Both outcomes post false to flagStates.
 * Success resets the callout sequence state and posts showEventW, while an error is forwarded to
 * the errors LiveData.
 */
package app.account.ui2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.account.AccountViewModel
import com.tallatia.tallatia.mystuff.data.Result

class AccountUpdateCallback(val model: AccountViewModel) :
    ErrorCallback<Result>() {

    override fun onStart() {}

    override fun onSuccess(result: Result) {
        model.flagStates.postValue( false)
        model.solveDorShown = false
        model.sequenceInProgress = false
        model.callOutHelper.clearItems()
        model.solveDorState = null
        // Removing the saved key stops a recreated view model from restoring the sequence as still
        // in progress.
        model.savedStateHandle.remove<Boolean>("key_is_sequence_in_progress")
        model.showEventW.postValue( null)
    }

    override fun onError(error: ErrorResponse) {
        model.flagStates.postValue( false)
        model.errors.postValue( error)
    }
}
