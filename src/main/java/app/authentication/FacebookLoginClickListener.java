package app.authentication;

import android.view.View;

import java.util.Arrays;

import com.tallatia.tallatia.app.presentation.base.BaseFragment;

import com.facebook.login.LoginManager;

/**
 * Starts the login/sign up with Facebook.
 */
public final class FacebookLoginClickListener implements View.OnClickListener {
  public final LoginFragment fragment;

  public FacebookLoginClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view) {
    final BaseFragment baseFragment = this.fragment;
    // Clears any previous Facebook session before the login starts; the result arrives through
    // onActivityResult.
    LoginManager.getInstance().logOut();
    // Asks Facebook only for the email and public profile permissions.
    LoginManager.getInstance().logInWithReadPermissions(baseFragment, Arrays.asList("email", "public_profile"));
  }
}
