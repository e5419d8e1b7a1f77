/*
 * Handles the outcome of accepting an invitation by updating the presenter's view, which it casts
 * to CloseAccountPasswordView. Both outcomes hide the loading state first. Success shows folder
 * info only when the response carries it, and failure shows the error.
 */
package app.background.tasks;

import app.errors.ErrorCallback;
import app.closeaccount.contract.CloseAccountPasswordView;
import api.errors.ErrorResponse;

import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.AcceptInvitationPresenter;

public final class AcceptInvitationCallback extends ErrorCallback {

    public final AcceptInvitationPresenter presenter;

    public AcceptInvitationCallback(AcceptInvitationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(Object result) {
        InvitationResponse message = (InvitationResponse) result;
        BasePresenter instance = this.presenter;
        ((CloseAccountPasswordView) instance.view).hideLoading();
        // A null response or one without folder info leaves the view with loading hidden and
        // nothing else shown.
        if (message != null && message.getFolderInfo() != null) {
            ((CloseAccountPasswordView) instance.view).showAccountInfo(message.getFolderInfo());
            ((CloseAccountPasswordView) instance.view).showLoading2();
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        BasePresenter instance = this.presenter;
        ((CloseAccountPasswordView) instance.view).hideLoading();
        ((CloseAccountPasswordView) instance.view).showError(error);
    }
}
