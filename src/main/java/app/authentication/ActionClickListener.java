/*
 * Click handler that hides the soft keyboard on the login fragment and then starts a login attempt
 * through LoginFragment's static attemptLogin.
 */
package app.authentication;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ActionClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideKeyboard();
        LoginFragment.attemptLogin(fragment);
    }
}
