/*
 * Completes a password reset started from ResetPasswordFragment. Both outcomes dismiss the loading
 * dialog if it is showing and hide the keyboard. Success shows a toast and, when the parent
 * fragment implements ClickCallbacks, calls its onClicked. Failure hands the error to the
 * fragment's showError.
 */
package app.signup;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.Result;

import api.errors.ErrorResponse;
import app.callbacks.ClickCallbacks;
import app.errors.ErrorCallback;

public final class ResetPasswordCallback extends ErrorCallback {
	public final ResetPasswordFragment fragment;

	public ResetPasswordCallback(ResetPasswordFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(Object o) {
        Result result = (Result) o;
        ResetPasswordFragment fragment = this.fragment;
		if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        fragment.hideKeyboard();
        Toast.makeText(fragment.getContext(), R.string.label_fragment_reset_password_password_reset, Toast.LENGTH_SHORT).show();
        Fragment fragment1 = fragment.getParentFragment();
        // A parent of any other type, or no parent at all, receives no notice, and nothing further
        // happens here.
        if (fragment1 instanceof ClickCallbacks) {
            ((ClickCallbacks) fragment1).onClicked();
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        ResetPasswordFragment fragment = this.fragment;
		if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        fragment.hideKeyboard();
        fragment.showError(errorResponse);
    }

}
