package app.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import com.tallatia.tallatia.R;
import util.AppUtils;

/**
 * Reacts to AuthenticationFragment's resendDone events: the kind 2 branch of the
 * merged ObserverDispatcher, split out so the observer is typed to the one screen it serves.
 */
public final class AuthenticationResendDoneObserver implements Observer {
    public final AuthenticationFragment target;

    public AuthenticationResendDoneObserver(AuthenticationFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment fragment = (AuthenticationFragment) target;
        ErrorResponse notice = AppUtils.createLinkItem(fragment.getString(R.string.label_notice_verified_email_change));
        AppUtils.showErrorDialog(fragment.getChildFragmentManager(), notice, NoticeType.SUCCESS, 117);
    }
}
