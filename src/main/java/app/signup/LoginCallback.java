/*
 * Handles the result of a login with external credentials made from SignUpFragment. On success it
 * dismisses the progress dialog, records the login method for "google" or "facebook", and finishes
 * sign-up with the returned user. A "no_account" error opens an AccountNotFoundFragment in the
 * fragment's child frame, passing along the provider, token, account name, email and deep link;
 * any other error is shown directly. In both failure branches, a Google login also calls
 * refreshGoogleToken with a user built from the Google account.
 */
package app.signup;

import android.accounts.Account;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.AuthCredentials;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.models.User;
import util.AppUtils;

public final class LoginCallback extends ErrorCallback {
	public final SignUpFragment fragment;

    /**
     * Supplies the provider name that is compared against "google" and "facebook", and the access
     * token forwarded to AccountNotFoundFragment.
     */
    public final AuthCredentials provider;

    public LoginCallback(@NonNull SignUpFragment fragment, AuthCredentials provider) {
    	this.fragment = fragment;
        this.provider = provider;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(Object o) {
        User user = (User) o;
        SignUpFragment fragment = this.fragment;
		Dialog dialog = fragment.progressDialog;
        // progressDialog may be null, so it is checked before isShowing is called.
        if (dialog != null && dialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        // Any other provider string leaves the login method unchanged.
        if (provider.getProvider().equals("google")) {
            fragment.loginTracker.setLoginMethod("google");
        } else if (provider.getProvider().equals("facebook")) {
            fragment.loginTracker.setLoginMethod("facebook");
        }

        fragment.finishSignUp(user, true);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        SignUpFragment fragment = this.fragment;
		Dialog dialog = fragment.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // The flag is true when getErrors is not empty, and it guards the contains check below.
        boolean isEmpty = AppUtils.isNotEmpty(errorResponse.getErrors());

        if (isEmpty && errorResponse.getErrors().contains("no_account")) {
            // An AccountNotFoundFragment already found under its class-name tag is reused;
            // otherwise a new one is created. Either way it gets a fresh argument bundle.
            Fragment accountNotFoundFragment = (AccountNotFoundFragment) fragment.getChildFragmentManager().findFragmentByTag(AccountNotFoundFragment.class.getName());
            if (accountNotFoundFragment == null) {
                accountNotFoundFragment = new AccountNotFoundFragment();
            }
            Bundle args = new Bundle();
            args.putString("key_provider", provider.getProvider());
            args.putString("key_access_token", provider.getAccessToken());
            args.putString("key_account_name", fragment.googleFullName);
            args.putString("key_account_email", fragment.gfInviteEmail);
            args.putParcelable("key_deep_link", fragment.deepLink);
            accountNotFoundFragment.setArguments(args);

            fragment.getChildFragmentManager().beginTransaction().replace(R.id.fragment_login_frame_layout, accountNotFoundFragment, AccountNotFoundFragment.class.getName()).addToBackStack(null).commit();
            // Enables the fragment's backPressedCallback now that the transaction has put a child
            // entry on the back stack.
            fragment.backPressedCallback.setEnabled(true);

            if (provider.getProvider().equals("google")) {
                // This User carries only the provider and, when googleAccount is set, that
                // account's name as its email; refreshGoogleToken receives it.
                User user = new User();
                user.loginProvider = provider.getProvider();
                Account account = fragment.googleAccount;
                if (account != null) {
                    user.setEmail(account.name);
                }
                fragment.refreshGoogleToken(user);
            }
        } else {

            if (provider.getProvider().equals("google")) {
                User user = new User();
                user.loginProvider = provider.getProvider();
                Account account = fragment.googleAccount;
                if (account != null) {
                    user.setEmail(account.name);
                }
                fragment.refreshGoogleToken(user);
            }
            fragment.showError(errorResponse);
        }
    }

}
