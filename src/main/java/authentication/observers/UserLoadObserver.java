/*
 * First step of opening a group folder link during sign-in: the loaded EmailStatus is saved as the
 * view model's authState, then an invitation preview for the link's folderId is requested and
 * handed to AccountObserver, which continues the flow. A failure of this first step is published
 * on errorInfo.
 */
package authentication.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailStatus;
import com.tallatia.tallatia.app.presentation.features.authentication.viewmodels.AuthenticationViewModel;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import deeplink.GroupFolderLink;
import io.reactivex.Observable;
import util.AppUtils;

public final class UserLoadObserver extends ErrorCallback {

    public final AuthenticationViewModel viewModel;
    public final GroupFolderLink link;

    public UserLoadObserver(AuthenticationViewModel viewModel,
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
        EmailStatus status = (EmailStatus) o;
        // Must be set before subscribing, because AccountObserver passes viewModel.authState, not
        // this status, to handleAuthState.
        viewModel.authState = status;
        Observable request = viewModel.authRepo.previewInvitation(link.folderId, AppUtils.generateUniqueFileName())
                .subscribeOn(viewModel.ioScheduler)
                .observeOn(viewModel.computationScheduler);
        AccountObserver observer = new AccountObserver(viewModel, link);
        request.subscribe(observer);
        viewModel.addClearDisposable(observer);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        viewModel.errorInfo.setValue(errorResponse);
    }
}
