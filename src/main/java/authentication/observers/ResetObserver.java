/*
 * Reports a resend request: success publishes null on resendDone as a signal, and failure
 * publishes the error on resendError.
 */
package authentication.observers;

import com.tallatia.tallatia.app.presentation.features.authentication.viewmodels.AuthenticationViewModel;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class ResetObserver extends ErrorCallback {

    public final AuthenticationViewModel viewModel;

    public ResetObserver(AuthenticationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object o) {
        viewModel.resendDone.setValue(null);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // The error is marked unauthorized before it is published, so whatever reads resendError
        // sees it already marked.
        errorResponse.markUnauthorized();
        viewModel.resendError.setValue(errorResponse);
    }
}
