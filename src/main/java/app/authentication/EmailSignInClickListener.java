/*
 * Opens the forgot-password screen in the login frame, reusing an instance already found under its
 * class-name tag, and pushes it on the back stack so that pressing back returns to the login form.
 */
package app.authentication;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tallatia.tallatia.R;

import app.signup.ForgotPasswordFragment;

/**
 * Opens the forgot password screen.
 */
public final class EmailSignInClickListener implements View.OnClickListener {
  public final LoginFragment fragment;

  public EmailSignInClickListener(final LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view) {
    Fragment fragmentCompat = (ForgotPasswordFragment)
        fragment.getFragmentManager().findFragmentByTag(ForgotPasswordFragment.class.getName());
    if (fragmentCompat == null) {
      fragmentCompat = new ForgotPasswordFragment();
    }
    FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
    transaction.replace(R.id.fragment_login_frame_layout, fragmentCompat, ForgotPasswordFragment.class.getName());
    transaction.addToBackStack(null);
    transaction.commit();
    // Enabled so that the fragment's back-press callback pops this screen instead of letting back
    // fall through to the activity.
    fragment.backPressCallback.setEnabled(true);
  }
}
