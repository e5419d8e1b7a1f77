package app.authentication;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;
import app.signup.VerifyEmailFragment;

import com.tallatia.tallatia.R;

import app.models.User;
import androidx.fragment.app.FragmentTransaction;

/**
 * Handles the login result: it closes the progress dialog, then either continues the login or
 * routes unverified users to email verification.
 */
public final class LoginCallback extends ErrorCallback
{
    public final LoginFragment fragment;

    public LoginCallback(LoginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onSuccess(Object obj) {
        User arg = (User)obj;
        LoginFragment fragment = this.fragment;
        fragment.loginTracker.logLogin("sampleapp");

        Dialog dialog = fragment.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        // Process the login success
        fragment.onLoginSuccess(arg);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        LoginFragment fragment = this.fragment;
        Dialog dialog = fragment.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        // If the user has not verified their email, handle that case
        if (errorResponse.getErrors().contains("user_not_verified")) {

            FragmentManager fragmentManager = fragment.getChildFragmentManager();

            // Check if we already have an instance of this fragment that we can reuse
            VerifyEmailFragment verifyEmailFragment = (VerifyEmailFragment)
                    fragment.getChildFragmentManager().findFragmentByTag(VerifyEmailFragment.class.getName());
            if (verifyEmailFragment == null) {
                // Create a new fragment
                verifyEmailFragment = new VerifyEmailFragment();
            }

            // Create a user object with the entered email
            final User user = new User();
            // The email is taken from the input field, because a failed login returns no user
            // object.
            user.setEmail(fragment.binding.loginFields.fragmentLoginEmailEditText.getText().toString());

            // Create a bundle to pass the user object
            final Bundle bundle = new Bundle();
            bundle.putParcelable("key_parcel_user", user);

            // Set the bundle to the fragment
            verifyEmailFragment.setArguments(bundle);

            final FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.replace(R.id.fragment_login_frame_layout, verifyEmailFragment, VerifyEmailFragment.class.getName());
            transaction.addToBackStack(null);
            transaction.commit();

            // Back handling is turned on so that back can leave the verify screen that was just
            // pushed.
            fragment.backPressCallback.setEnabled(true);
        } else {
            fragment.showError(errorResponse);
        }
    }
}
