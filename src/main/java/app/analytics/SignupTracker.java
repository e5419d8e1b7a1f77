/*
 * Records signup-screen analytics events through the MixpanelAPI held in tracker, and each public
 * method returns early while isTrackingBlocked is true. Each event gets its properties in a new
 * JSONObject, and the track call sits in finally. So the event is still sent if a put throws,
 * carrying only the keys added before the failure. sendSignupData links a hashed email to the
 * tracker's current distinct id. tracker must be set before any method runs while tracking is
 * allowed.
 */
package app.analytics;

import analytics2.AnalyticsHasher;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public final class SignupTracker {

    /**
     * Holds an attributes JSONObject that starts empty; markSignupAttempted only sets the "Signup
     * Attempted" flag, and calling it again overwrites the same key.
     */
    public static final class SignupAttempt {
        public final JSONObject attributes;

        public SignupAttempt() {
            attributes = new JSONObject();
        }

        public final void markSignupAttempted() {
            try {
                attributes.put("Signup Attempted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public MixpanelAPI tracker;
    public boolean optedOut;
    /**
     * A boolean field defaults to false, so nothing is tracked until a caller sets this to true.
     */
    public boolean trackingEnabled;

    /**
     * Either flag alone blocks every event and the alias call.
     */
    public final boolean isTrackingBlocked() {
        return optedOut || !trackingEnabled;
    }

    public final void logViewSignup() {
        if(isTrackingBlocked())
            return;

        JSONObject properties = new JSONObject();
        try {
            properties.put("Join Method", "normal_signup");
            properties.put("Join Method Valid", true);
            // Sent as an empty string rather than left out, so the key is present on every View
            // Signup event.
            properties.put("Join Method Context", "");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            tracker.track("View Signup", properties);
        }
    }

    public final void logTermsClick(String label) {
        if(isTrackingBlocked())
            return;

        JSONObject properties = new JSONObject();
        try {
            properties.put("Label", label);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            tracker.track("Signup: Click Terms of Service", properties);
        }

    }

    public final void logLoginClick(String label) {
        if(isTrackingBlocked())
            return;

        JSONObject properties = new JSONObject();
        try {
            properties.put("Label", label);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            tracker.track("Signup: Click Log In", properties);
        }
    }

    /**
     * The accountExists string is stored as "Join Method", and accountNotFound only picks which of
     * two event names is sent with the same properties.
     */
    public final void logFacebookSignup(String accountExists, boolean accountNotFound) {
        if(isTrackingBlocked())
            return;

        JSONObject properties = new JSONObject();
        try {
            properties.put("Signup Type", "Facebook");
            properties.put("Join Method", accountExists);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (accountNotFound)
                tracker.track("Account Not Found: Create Account", properties);
            else
                tracker.track("Signup: Create Account", properties);
        }
    }

    /**
     * Mirrors logFacebookSignup, with "Google" as the signup type.
     */
    public final void logGoogleSignup(String accountExists, boolean accountNotFound) {
        if(isTrackingBlocked())
            return;

        JSONObject properties = new JSONObject();
        try {
            properties.put("Signup Type", "Google");
            properties.put("Join Method", accountExists);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (accountNotFound)
                tracker.track("Account Not Found: Create Account", properties);
            else
                tracker.track("Signup: Create Account", properties);
        }
    }

    public final void sendSignupData(String email) {
        if(isTrackingBlocked())
            return;

        // Any exception from hashing or aliasing is printed and passed to Logger2.logException, so
        // a failure here never reaches the caller.
        try {
            String hashedEmail = AnalyticsHasher.hash(email);
            MixpanelAPI tracker = this.tracker;
            // The alias is the hash, not the raw email, and it is tied to whatever id the tracker
            // holds at this moment.
            tracker.alias(hashedEmail, tracker.getDistinctId());
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logException(e);
        }
    }

}
