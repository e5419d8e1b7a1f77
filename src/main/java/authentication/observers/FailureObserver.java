/*
 * Reports a verification request to the view model: success publishes null on verifiedEvent as a
 * bare signal, and failure publishes the error on verifyError and clears currentAction.
 */
package authentication.observers;

import com.tallatia.tallatia.app.presentation.features.authentication.viewmodels.AuthenticationViewModel;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class FailureObserver extends ErrorCallback {

    public final AuthenticationViewModel viewModel;

    public FailureObserver(AuthenticationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(Object o) {
        viewModel.verifiedEvent.setValue(null);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        viewModel.verifyError.setValue(errorResponse);
        // Cleared only on failure; a success leaves currentAction as it was.
        viewModel.currentAction = null;
    }
}
