/*
 * Observes the fetch of a Google access token during sign-up. A received token is stored on the
 * fragment with provider "google", and the fragment's sign-up call is then made. An error is
 * logged, the progress dialog is hidden and the failure is reported either inline or as an error
 * dialog.
 */
package app.signup;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.tallatia.tallatia.R;

import api.errors.ErrorResponse;
import logging.Logger;
import app.notice.NoticeType;
import util.AppUtils;
import io.reactivex.observers.DisposableObserver;

public final class GoogleSignUpCallback extends DisposableObserver {
	public final SignUpFragment fragment;

    public GoogleSignUpCallback(SignUpFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
        SignUpFragment fragment = this.fragment;
		fragment.hideProgressDialog();
        String failureMessage = fragment.getResources().getString(R.string.error_fetch_access_token_from_google_sign_up);
        String resolutionMessage = fragment.getResources().getString(R.string.resolution_please_try_again);
        // With a blank resolution text only the failure message goes to showError; otherwise both
        // texts go into a titled error dialog.
        if (AppUtils.isBlank(resolutionMessage)) {
            fragment.showError(failureMessage);
        } else {
            // The keyboard is hidden using the decor view's window token, so it closes whichever
            // view holds focus before the dialog appears.
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(fragment.hostActivity.getWindow().getDecorView().getWindowToken(), 0);
            ErrorResponse errorResponse = AppUtils.createLinkItemWithTitle(failureMessage, resolutionMessage);
            AppUtils.showErrorDialog(fragment.getChildFragmentManager(), errorResponse, NoticeType.ERROR, 186);
        }
    }

    @Override
    public void onNext(Object o) {
        String token = (String) o;
        SignUpFragment fragment = this.fragment;
		// Both fields are written before signUpWithFacebook is called, so they are already set
		// when that call runs.
		fragment.provider = "google";
        fragment.accessToken = token;
        fragment.signUpWithFacebook();
    }

    @Override
    public void onComplete() {

    }

}
