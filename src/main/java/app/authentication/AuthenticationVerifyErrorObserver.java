package app.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import util.AppUtils;

/**
 * Reacts to AuthenticationFragment's verifyError events: the kind 1 branch of the
 * merged ResultObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AuthenticationVerifyErrorObserver implements Observer {
    public final AuthenticationFragment target;

    public AuthenticationVerifyErrorObserver(AuthenticationFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment target = this.target;
        Fragment fragment = (AuthenticationFragment)target;
        ErrorResponse error = (ErrorResponse)value;
        // Marked for the generic dialog before showing, so the error always surfaces as a dialog
        // here.
        error.setShowGenericDialog(true);
        AppUtils.showErrorDialog(fragment.getChildFragmentManager(), error, NoticeType.ERROR, 0);
    }
}
