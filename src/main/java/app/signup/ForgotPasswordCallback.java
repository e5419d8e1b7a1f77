/*
 * Finishes a forgot-password or set-password request for SetPasswordFragment, dismissing the
 * supplied progress dialog first in both outcomes. Success shows a success notice whose text
 * depends on isForgotPassword. Failure passes the error response itself to showMessage as an error
 * notice.
 */
package app.signup;

import android.app.ProgressDialog;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.Result;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.notice.NoticeType;
import util.AppUtils;

public final class ForgotPasswordCallback extends ErrorCallback {
    public final SetPasswordFragment fragment;
    public final ProgressDialog dialog;

    public ForgotPasswordCallback(SetPasswordFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(Object o) {
        Result result = (Result) o;
        dialog.dismiss();
        SetPasswordFragment fragment = this.fragment;
		// isForgotPassword comes from the fragment's "parcelForgotPassword" argument, so this one
		// callback serves both the reset flow and the first-time set flow.
		if (fragment.isForgotPassword) {
            fragment.showMessage(AppUtils.createLinkItem(fragment.getString(R.string.label_forgot_password_check_email)), NoticeType.SUCCESS, 12);
        } else {
            fragment.showMessage(AppUtils.createLinkItem(fragment.getString(R.string.label_set_password_check_email)), NoticeType.SUCCESS, 12);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        dialog.dismiss();
        fragment.showMessage(errorResponse, NoticeType.ERROR, 0);
    }

}
