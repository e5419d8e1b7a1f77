/*
 * On a click of the Facebook sign-up button, logs a Mixpanel click event with the button's label
 * and marks the host's sign-up attempt as a Facebook attempt. It then starts Facebook login with
 * the host fragment as the caller.
 */
package app.signup;

import android.view.View;

import com.tallatia.tallatia.R;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import analytics2.AnalyticsHasher;
import app.analytics.SignupTracker;
import com.facebook.login.LoginManager;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

/** Singular responsibility - start the Facebook sign up service. */
public final class FacebookSignUpClickListener implements View.OnClickListener {

  public final SignUpFragment host;

  public FacebookSignUpClickListener(SignUpFragment host) {
    this.host = host;
  }

  @Override
  public final void onClick(View v) {
    SignupTracker analytics = host.analytics;
    String label = AnalyticsHasher.getString(host.getContext(), R.string.button_sign_up_facebook);
    MixpanelAPI core = analytics.tracker;
    // The event goes out only when tracking is not blocked; the finally block sends it even if the
    // put failed.
    if (!analytics.isTrackingBlocked()) {
      JSONObject properties = new JSONObject();
      try {
        properties.put("Label", label);
      } catch (JSONException e) {
        e.printStackTrace();
      } finally {
        core.track("Signup: Click Facebook", properties);
      }
    }
    // The attempt is marked and tagged whether or not tracking is blocked, and always before login
    // starts.
    host.analyticsProperties.markSignupAttempted();
    SignupTracker.SignupAttempt signupProperties = host.analyticsProperties;
    try {
      signupProperties.attributes.put("Signup Type Attempted", "Facebook");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Asks for the email and public_profile permissions.
    LoginManager.getInstance()
        .logIn(host, Arrays.asList("email", "public_profile"));
  }
}
