/*
 * Saves a loaded EmailStatus as the view model's authState and acts on it at once through
 * handleAuthState; a failure is published on errorInfo and leaves authState unchanged.
 */
package authentication.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailStatus;
import com.tallatia.tallatia.app.presentation.features.authentication.viewmodels.AuthenticationViewModel;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class UserObserver extends ErrorCallback {

    public final AuthenticationViewModel viewModel;

    public UserObserver(AuthenticationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(@NonNull Object o) {
        EmailStatus status = (EmailStatus) o;
        // Stored first so that later steps reading viewModel.authState, such as AccountObserver,
        // see this status.
        viewModel.authState = status;
        AuthenticationViewModel.handleAuthState(viewModel, status);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        viewModel.errorInfo.setValue(errorResponse);
    }
}
