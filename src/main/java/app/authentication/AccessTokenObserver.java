/*
 * Turns the result of the off-main-thread Google access token fetch into either a backend login or
 * an error shown by the login fragment. A non-blank token is wrapped in Google credentials and
 * handed to LoginFragment.loginWithProvider, which takes over the progress dialog from there. A
 * blank token or any failure dismisses the dialog here first. Google Play Services failures open a
 * system resolution dialog or a recovery activity under request code 100, whose result comes back
 * through the fragment's onActivityResult.
 */
package app.authentication;

import android.app.Dialog;
import android.content.Intent;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.AuthCredentials;
import com.google.android.gms.auth.UserRecoverableAuthException;

import api.errors.ErrorResponse;
import logging.Logger2;
import util.AppUtils;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.common.GoogleApiAvailability;
import io.reactivex.observers.DisposableObserver;

public final class AccessTokenObserver extends DisposableObserver {
  public final LoginFragment loginFragment;

  public AccessTokenObserver(LoginFragment fragment) {
    loginFragment = fragment;
  }

  @Override
  public void onNext(final Object result) {
    // The upstream observable is raw-typed, so the token arrives as an Object and is cast to
    // String here.
    final String accessToken = (String) result;
    // A blank token ends the flow with an error dialog and no backend call.
    if (AppUtils.isBlank(accessToken)) {
      if ((loginFragment.progressDialog != null) && (loginFragment.progressDialog.isShowing())) {
        loginFragment.progressDialog.dismiss();
      }

      //Show error that we were unable to fetch the access token from Google
      ErrorResponse errorResponse = AppUtils.createLinkItemWithTitle(loginFragment.getString(R.string.error_fetch_access_token_from_google_login), loginFragment.getString(R.string.resolution_please_try_again));
      loginFragment.showError(errorResponse);
    } else {
      //Log in to the backend with the access token and provider.
      AuthCredentials credentials = new AuthCredentials();
      // The "google" provider is what signOutGoogle later compares loginProvider against, so it
      // must keep this exact spelling.
      credentials.setProvider("google");
      credentials.setAccessToken(accessToken);

      // The progress dialog is left showing; loginWithProvider dismisses it when the backend
      // answers.
      loginFragment.loginWithProvider(credentials);
    }
  }

  @Override
  public void onError(final Throwable error) {
    Logger2.d(error);
    if ((loginFragment.progressDialog != null) && (loginFragment.progressDialog.isShowing())) {
      loginFragment.progressDialog.dismiss();
    }

    // Play Services is unavailable or needs an update, so Google's own dialog for that status code
    // is shown.
    if (error instanceof GooglePlayServicesAvailabilityException) {
      final int status = ((GooglePlayServicesAvailabilityException) error).getConnectionStatusCode();
      Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(loginFragment.getActivity(), status, 100, null);

      dialog.show();
    } else if (error instanceof UserRecoverableAuthException) {
      // Google Play Services issue that the user can resolve
      final Intent intent = ((UserRecoverableAuthException) error).getIntent();
      // The result of the recovery activity returns through LoginFragment.onActivityResult under
      // request code 100.
      loginFragment.startActivityForResult(intent, 100);
    } else {
      // Any other failure gets the same generic error that a blank token produces.
      ErrorResponse errorResponse = AppUtils.createLinkItemWithTitle(loginFragment.getResources().getString(R.string.error_fetch_access_token_from_google_login), loginFragment.getResources().getString(R.string.resolution_please_try_again));
      loginFragment.showError(errorResponse);
    }
  }

  @Override
  public void onComplete() {
  }
}
