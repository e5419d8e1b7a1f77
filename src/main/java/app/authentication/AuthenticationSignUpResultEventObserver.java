package app.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import api.errors.ErrorResponse;
import user.MessageData;
import app.notice.NoticeType;
import com.tallatia.tallatia.R;
import util.AppUtils;

/**
 * Reacts to AuthenticationFragment's signUpResultEvent events: the kind 2 branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AuthenticationSignUpResultEventObserver implements Observer {
    public final AuthenticationFragment target;

    public AuthenticationSignUpResultEventObserver(AuthenticationFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        Fragment fragment = (AuthenticationFragment)target;
        MessageData result = (MessageData)value;
        // The sign-up message is appended after a blank line under the success text.
        ErrorResponse message = AppUtils.createLinkItem(fragment.getString(R.string.fragment_sign_up_account_successfully_created) + " \n\n" + result.getMessage());
        AppUtils.showErrorDialog(fragment.getChildFragmentManager(), message, NoticeType.SUCCESS, 117);
    }
}
