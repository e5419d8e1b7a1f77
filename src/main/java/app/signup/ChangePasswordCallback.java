/*
 * Reacts to the outcome of a password change started from ResetPasswordFragment, using that
 * fragment's loading dialog, keyboard and host activity. Both outcomes first dismiss the dialog
 * and hide the keyboard. Success then leaves the screen with a confirmation toast, while failure
 * keeps the screen open and shows an error dialog.
 */
package app.signup;

import android.widget.Toast;

import com.tallatia.tallatia.R;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.notice.NoticeType;
import app.toggle.ToggleListener;
import app.models.User;
import util.AppUtils;

public final class ChangePasswordCallback extends ErrorCallback {
	public final ResetPasswordFragment fragment;

    public ChangePasswordCallback(ResetPasswordFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(Object o) {
        User user = (User) o;
        ResetPasswordFragment fragment = this.fragment;
		// The isShowing check makes dismissal a no-op when the delayed dialog never appeared.
		if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        fragment.hideKeyboard();
        if (fragment.getActivity() instanceof ToggleListener) {
            ((ToggleListener) fragment.getActivity()).onCancel();
        }
        Toast.makeText(fragment.activity, fragment.getString(R.string.label_fragment_reset_password_password_updated), Toast.LENGTH_SHORT).show();
        // The toast is already queued when back is triggered, so it stays visible after the screen
        // closes.
        fragment.getActivity().onBackPressed();
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        ResetPasswordFragment fragment = this.fragment;
		if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        fragment.hideKeyboard();
        // The generic-dialog flag is set on the response before showErrorDialog receives that same
        // object.
        errorResponse.setShowGenericDialog(true);
        AppUtils.showErrorDialog(fragment.getChildFragmentManager(), errorResponse, NoticeType.ERROR, 0);
    }

}
