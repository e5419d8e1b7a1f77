package app.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import util.AppUtils;

/**
 * Reacts to AuthenticationFragment's errorMessage events: the kind 1 branch of the
 * merged ViewActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AuthenticationErrorMessageObserver implements Observer {
    public final AuthenticationFragment target;

    public AuthenticationErrorMessageObserver(AuthenticationFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        Fragment authenticationFragment = (AuthenticationFragment) target;
        String message = (String) argument;
        int stepCode = AuthenticationFragment.STEP_CODE;
        authenticationFragment.getClass();
        ErrorResponse errorResponse = AppUtils.createLinkItem(message);
        AppUtils.showErrorDialog(authenticationFragment.getChildFragmentManager(), errorResponse, NoticeType.ERROR, 1);
    }
}
