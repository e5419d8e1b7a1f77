package observers

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel

/**
 * Result of storing the signed-in user. Setup goes on in onUserUpserted; a failure is kept as
 * pending action 2, which retryPendingAction runs again.
 */
class UserUpsertObserver(val model: HomeActivityViewModel, val triggerBackgroundSync: Boolean) : ErrorCallback<Any>() {
    override fun onNext(user: Any) {
        HomeActivityViewModel.onUserUpserted(model, triggerBackgroundSync)
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        model.pendingAction = 2
        model.pendingBackgroundSync = triggerBackgroundSync
        model.specialErrors.setValue(error)
    }
}
