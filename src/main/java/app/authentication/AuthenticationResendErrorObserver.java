package app.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import util.AppUtils;

/**
 * Reacts to AuthenticationFragment's resendError events: the kind 2 branch of the
 * merged ObjectObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AuthenticationResendErrorObserver implements Observer {
    public final AuthenticationFragment target;

    public AuthenticationResendErrorObserver(AuthenticationFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        Fragment authenticationFragment = (AuthenticationFragment) target;
        ErrorResponse errorResponse = (ErrorResponse) argument;
        int stepCode = AuthenticationFragment.STEP_CODE;
        // Set before the dialog is shown, so the error is displayed with the generic
        // dialog.
        errorResponse.setShowGenericDialog(true);
        AppUtils.showErrorDialog(authenticationFragment.getChildFragmentManager(), errorResponse, NoticeType.ERROR, 194);
    }
}
