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
    public final void a() {
        // NO-OP
    }

    @Override
    public final void e(Object o) {
        // Null payload. Observers react to the event itself, not to a value.
        viewModel.verifiedEvent.k(null);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        viewModel.verifyError.k(errorResponse);
        // The pending action is cleared only on failure. On success it is kept.
        viewModel.currentAction = null;
    }
}
