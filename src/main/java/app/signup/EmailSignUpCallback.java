/*
 * Handles the result of an email sign-up request for SignUpFragment, reading and writing only
 * state held on that host. On success it hides the progress dialog and clears the first-launch
 * flag. It records a Mixpanel create-account event and flags on the shared sign-up attempt for
 * success and for which of the email and name fields were filled. It then marks the deep link
 * accepted and either finishes sign-up for a verified user or pushes the email-verification
 * screen. On error it marks invalid fields, shows a not-found message when one is available,
 * resets referral state and shows the error notice.
 */
package app.signup;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tallatia.tallatia.R;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import api.errors.ErrorResponse;
import app.analytics.SignupTracker;
import app.callbacks.LifecycleCallbacks;
import app.errors.ErrorCallback;
import app.notice.NoticeType;
import app.selsadex.ui.ContactsUtils;
import app.models.User;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import util.AppUtils;

public final class EmailSignUpCallback extends ErrorCallback {

  public final SignUpFragment host;

  public EmailSignUpCallback(SignUpFragment host, String signUpMethod) {
    this.host = host;
  }

  @Override
  public final void onSuccess(Object object) {
    // The result is cast to User, so any other type throws ClassCastException here.
    final User user = (User) object;

    host.hideProgressDialog();

    // The flag is cleared and committed before any branching, so both the verified and the
    // unverified paths leave it false.
    host.preferences.putBoolean("DidLaunchFirstTime", false);
    host.preferences.commit();

    SignupTracker.SignupAttempt successProperties = host.analyticsProperties;
    try {
      successProperties.attributes.put("Signup Successful", true);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    SignupTracker analytics = host.analytics;
    String joinMethod = host.joinMethod;
    MixpanelAPI core = analytics.tracker;
    // The event is built and sent only when tracking is not blocked; the finally block sends it
    // even if a put fails, with whatever fields were added.
    if (!analytics.isTrackingBlocked()) {
      JSONObject event = new JSONObject();
      try {
        event.put("Signup Type", "Email");
        event.put("Join Method", joinMethod);
      } catch (JSONException e) {
        e.printStackTrace();
      } finally {
        core.track("Signup: Create Account", event);
      }
    }

    host.loginTracker.setLoginMethod("tallatia");

    // The token and the accepted deep link are recorded before the verified check, so both paths
    // get them.
    host.analytics.sendSignupData(user.getUserToken());

    SignUpDeepLinks.markAccepted(host.deepLink);

    SignupTracker.SignupAttempt emailProperties = host.analyticsProperties;
    // Only the length is checked, so a field holding just a space still counts as filled; the same
    // holds for the two name flags below.
    final boolean emailFilled = host.binding.form.emailInput.getText().length() > 0;
    try {
      emailProperties.attributes.put("Has Email", emailFilled);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    SignupTracker.SignupAttempt firstNameProperties = host.analyticsProperties;
    final boolean firstNameFilled = host.binding.form.firstNameInput.getText().length() > 0;
    try {
      firstNameProperties.attributes.put("Has First Name", firstNameFilled);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    SignupTracker.SignupAttempt lastNameProperties = host.analyticsProperties;
    final boolean lastNameFilled = host.binding.form.lastNameInput.getText().length() > 0;
    try {
      lastNameProperties.attributes.put("Has Last Name", lastNameFilled);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // A verified user gets the host's provider as loginProvider and sign-up finishes at once;
    // otherwise the verification screen is shown in the sign-up frame.
    if (user.isVerified()) {
      user.loginProvider = host.provider;
      host.finishSignUp(user, false);
    } else {

      Fragment fragmentCompat = host.getParentFragment();
      // The parent is told it is paused only if it implements LifecycleCallbacks; any other parent
      // is left alone.
      if (fragmentCompat instanceof LifecycleCallbacks) {
        ((LifecycleCallbacks) fragmentCompat).onPaused();
      }

      // Prevent user interaction until response.
      host.binding.overlay.setClickable(true);
      host.binding.overlay.setFocusable(true);

      host.hideKeyboard();

      // Show the screen that asks the user to verify the email address.
      final FragmentManager fm = host.getChildFragmentManager();
      final Fragment fragment =
          new VerifyEmailFragment();

      Bundle arguments = new Bundle();
      // The new user travels to the verification screen as a Parcelable under key_parcel_user.
      arguments.putParcelable("key_parcel_user", user);
      fragment.setArguments(arguments);

      FragmentTransaction fragmentTransaction =
          fm.beginTransaction();
      int containerId = R.id.fragment_sign_up_frame_layout;
      // The fragment is tagged with its class name so it can be found by tag later, and the back
      // stack entry lets back return to the form.
      fragmentTransaction.replace(
          containerId, fragment, VerifyEmailFragment.class.getName());
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.commit();

      // Enabling the back callback lets the host handle back presses while the verification screen
      // is on the stack.
      host.backPressedCallback.setEnabled(true);

      host.clearDeepLink();
    }
  }

  @Override
  public final void onError(ErrorResponse errorResponse) {
    host.hideProgressDialog();

    SignUpFragment.markInvalidFields(host, errorResponse);

    // Always assume reset error layout.
    host.showErrorLayout(false);

    // The message is whatever removeErrorMessage returns for the error list and the host's last
    // event source.
    String message =
        SignUpFragment.removeErrorMessage(
            host, errorResponse.getErrorList(), host.lastEventSource);

    // Only an HTTP 404 with a non-blank message shows the error layout in place of the
    // confirmation layout; every other error keeps the layout hidden after the reset above.
    if (errorResponse.getAndroidErrorCode() == HttpURLConnection.HTTP_NOT_FOUND
        && AppUtils.isNotBlank(message)) {

      host.binding
          .errorLayout
          .errorText
          .setText(message);
      host.showErrorLayout(true);
      host.showConfirmationLayout(false);

      // In referral auto-fill the invitation is flagged invalid and the same message is kept as
      // the invite link error.
      if (host.isReferralAutoFill()) {

        host.isValidGfInvitation = false;

        host.gfInviteLinkError = message;
      }
    }

    // on error the referral code must reset
    if (AppUtils.isNotBlank(host.referralCode)
        && host.lastEventSource.equalsIgnoreCase("referral_code")) {
      host.isReferralCodeFlow = false;
    }

    // The notice is shown for every error, whatever the branches above did.
    host.showMessage(errorResponse, NoticeType.ERROR, 0);
  }

  @Override
  public final void onComplete() {
    // Unimplemented
  }
}
