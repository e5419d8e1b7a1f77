/*
 * Finishes an invitation preview during sign-in: a loaded InvitationResponse is stored on the
 * link, and on success or failure the view model continues with handleAuthState for its saved
 * authState.
 */
package authentication.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.tallatia.tallatia.app.presentation.features.authentication.viewmodels.AuthenticationViewModel;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import deeplink.GroupFolderLink;

public final class AccountObserver extends ErrorCallback {

    public final AuthenticationViewModel viewModel;
    public final GroupFolderLink link;

    public AccountObserver(AuthenticationViewModel viewModel,
                           GroupFolderLink link) {
        this.viewModel = viewModel;
        this.link = link;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(@NonNull Object o) {
        InvitationResponse invitationResponse = (InvitationResponse) o;
        link.folder = invitationResponse;
        AuthenticationViewModel.handleAuthState(viewModel, viewModel.authState);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // A failed preview does not stop sign-in; link.folder keeps its earlier value and the
        // error itself is not shown.
        AuthenticationViewModel.handleAuthState(viewModel, viewModel.authState);
    }
}
